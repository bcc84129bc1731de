/*
 * Binds the eight view fields of OrganizationJoinAdapter.ViewHolder from an order row and releases
 * them on unbind. The holder's ButterKnife.bind call reaches bind, which looks up each id in the
 * source view and casts it to the field type. mBtnLeft and mBtnRight are declared as TextView in
 * the holder, so btn_left and btn_right only need to be TextViews or subclasses.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class OrganizationJoinAdapter$ViewHolder$$ViewBinder<T extends OrganizationJoinAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name, so
        // item_organizationorder must contain every id used here.
        target.mTvCode = finder.castView((View) finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'"), R.id.tv_code, "field 'mTvCode'");
        target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mLlGood = finder.castView((View) finder.findRequiredView(source, R.id.ll_good, "field 'mLlGood'"), R.id.ll_good, "field 'mLlGood'");
        target.mTvAllcount = finder.castView((View) finder.findRequiredView(source, R.id.tv_allcount, "field 'mTvAllcount'"), R.id.tv_allcount, "field 'mTvAllcount'");
        target.mTvAllprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_allprice, "field 'mTvAllprice'"), R.id.tv_allprice, "field 'mTvAllprice'");
        target.mTvYoufei = finder.castView((View) finder.findRequiredView(source, R.id.tv_youfei, "field 'mTvYoufei'"), R.id.tv_youfei, "field 'mTvYoufei'");
        target.mBtnLeft = finder.castView((View) finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft'"), R.id.btn_left, "field 'mBtnLeft'");
        target.mBtnRight = finder.castView((View) finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight'"), R.id.btn_right, "field 'mBtnRight'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set.
        target.mTvCode = null;
        target.mTvStatus = null;
        target.mLlGood = null;
        target.mTvAllcount = null;
        target.mTvAllprice = null;
        target.mTvYoufei = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
    }
}
