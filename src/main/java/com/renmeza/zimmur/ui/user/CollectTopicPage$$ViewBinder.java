/*
 * Wires CollectTopicPage's views to its fields and its click handler. bind looks up each required
 * view by id in the source, casts it into the matching field, and gives back, search and shop a
 * listener that forwards clicks to onViewClicked. unbind clears the same seven fields.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kennyc.view.MultiStateView;
import com.renmeza.zimmur.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectTopicPage$$ViewBinder<T extends CollectTopicPage> implements ButterKnife.ViewBinder<T> {
	/**
	 * The same Finder and source are used for every lookup, so each id must exist in the page's
	 * layout or binding stops at that view.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field and method that ButterKnife reports when the view
		// is missing.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
		// DebouncingOnClickListener ignores repeat clicks that arrive before the first one is
		// handled, so rapid taps reach onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// The title has no click handler, so it is found and cast in one step without keeping the
		// view.
		target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
		target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop' and method 'onViewClicked'");
		target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
		target.mStateView = finder.castView(finder.findRequiredView(source, R.id.stateView, "field 'mStateView'"), R.id.stateView, "field 'mStateView'");
		target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
	}

	/**
	 * Nulls every field set in bind so the page no longer holds its views; the click listeners
	 * stay attached to the views themselves.
	 */
	@Override public void unbind(T target) {
		target.mIvBack = null;
		target.mTvTitle = null;
		target.mIvSearch = null;
		target.mIvShop = null;
		target.mRecyclerView = null;
		target.mStateView = null;
		target.mRefreshLayout = null;
	}
}
