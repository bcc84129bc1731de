/*
 * Looks up each required view of a GoodSListPage layout by id, casts it to the field's declared
 * type and stores it on the target. It also wires the three sort headers to the target's onClick.
 * bind must run after the layout is inflated so that every id resolves. unbind clears each field
 * that bind set, so the page no longer holds the views after teardown.
 */
package com.renmeza.zimmur.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class GoodSListPage$$ViewBinder <T extends com.renmeza.zimmur.ui.index.GoodSListPage> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;

		// findRequiredView throws when the id is not found, and the quoted text names the field in
		// that failure message; castView converts the found view to the type of the field it is
		// assigned to.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");


		view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");


		// This view serves both a field and a click handler, so the description names both; the
		// listener goes on the view found here, not on the cast field.
		view = finder.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal' and method 'onClick'");
		target.mLlNormal = finder.castView(view, R.id.ll_normal, "field 'mLlNormal'");
		// DebouncingOnClickListener ignores further clicks until the current one is handled, so a
		// quick double tap on a sort header sends one call to target.onClick instead of two.
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
							) {

						target.onClick(
								p0
								);
					}
				});

		view = finder.findRequiredView(source, R.id.tv_saletitle, "field 'mTvSaletitle'");
		target.mTvSaletitle = finder.castView(view, R.id.tv_saletitle, "field 'mTvSaletitle'");


		view = finder.findRequiredView(source, R.id.iv_saletop, "field 'mIvSaletop'");
		target.mIvSaletop = finder.castView(view, R.id.iv_saletop, "field 'mIvSaletop'");


		view = finder.findRequiredView(source, R.id.iv_salebottom, "field 'mIvSalebottom'");
		target.mIvSalebottom = finder.castView(view, R.id.iv_salebottom, "field 'mIvSalebottom'");


		// The sales header is bound the same way as the default header: the field is stored, then
		// its clicks are forwarded to the same target.onClick, which tells the headers apart by
		// view id.
		view = finder.findRequiredView(source, R.id.ll_sale, "field 'mLlSale' and method 'onClick'");
		target.mLlSale = finder.castView(view, R.id.ll_sale, "field 'mLlSale'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
							) {

						target.onClick(
								p0
						);
					}
				});

		view = finder.findRequiredView(source, R.id.tv_pricetitle, "field 'mTvPricetitle'");
		target.mTvPricetitle = finder.castView(view, R.id.tv_pricetitle, "field 'mTvPricetitle'");


		view = finder.findRequiredView(source, R.id.iv_pricetop, "field 'mIvPricetop'");
		target.mIvPricetop = finder.castView(view, R.id.iv_pricetop, "field 'mIvPricetop'");


		view = finder.findRequiredView(source, R.id.iv_pricebottom, "field 'mIvPricebottom'");
		target.mIvPricebottom = finder.castView(view, R.id.iv_pricebottom, "field 'mIvPricebottom'");


		view = finder.findRequiredView(source, R.id.ll_price, "field 'mLlPrice' and method 'onClick'");
		target.mLlPrice = finder.castView(view, R.id.ll_price, "field 'mLlPrice'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
							) {

						target.onClick(
								p0
						);
					}
				});

		view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
		target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");


		view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoodsView'");
		target.mRvGoodsView = finder.castView(view, R.id.rv_goods, "field 'mRvGoodsView'");


		view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
		target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");


	}

	@Override
	public void unbind(T target) {

		target.mToolbar = null;
		target.mTvTitle = null;
		target.mLlNormal = null;
		target.mTvSaletitle = null;
		target.mIvSaletop = null;
		target.mIvSalebottom = null;
		target.mLlSale = null;
		target.mTvPricetitle = null;
		target.mIvPricetop = null;
		target.mIvPricebottom = null;
		target.mLlPrice = null;
		target.mRefresh = null;
		target.mRvGoodsView = null;
		target.mStateView = null;

	}
}
