/*
 * Binds the checkout page's layout views to the matching fields of a NewCommitOrderPage and routes
 * clicks from seven of those views to its single onViewClicked(View) method. bind looks up each
 * view by resource id in the source the Finder searches, checks it against the field's type and
 * stores it on the target. unbind later clears the stored field references. The page's @Bind and
 * @OnClick annotations must list the same ids used here, because a missing or mistyped view stops
 * binding at that point.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

/**
 * The type parameter lets this binder serve NewCommitOrderPage and any subclass of it, because
 * every field and the click handler it touches are declared on NewCommitOrderPage.
 */
public class NewCommitOrderPage$$ViewBinder<T extends NewCommitOrderPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for each clickable id, because that id needs both a field
        // assignment and a listener on the same looked-up instance.
        View view;
        // findRequiredView throws when the id is not found in the inflated layout. Its description
        // string names both the field and the method, so the error shows what could not be bound.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView fails with the same description when the found view is not an ImageView, rather
        // than letting a wrong type reach the page later.
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled. This stops a double tap from running onViewClicked twice, for example
        // submitting the order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single expression, because they
        // need no listener and so no local reference.
        target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mIvSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'"), R.id.iv_search, "field 'mIvSearch'");
        target.mIvShop = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop'"), R.id.iv_shop, "field 'mIvShop'");
        target.mTvPei = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pei, "field 'mTvPei'"), R.id.tv_pei, "field 'mTvPei'");
        target.mTvAddressname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_addressname, "field 'mTvAddressname'"), R.id.tv_addressname, "field 'mTvAddressname'");
        target.mTvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        target.mTvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mIvRightarrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_rightarrow, "field 'mIvRightarrow'"), R.id.iv_rightarrow, "field 'mIvRightarrow'");
        // The address row gets a field and a listener. The page reacts by opening the address
        // picker with request code 4.
        view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
        target.mRlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvConsultation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_consultation, "field 'mIvConsultation'"), R.id.iv_consultation, "field 'mIvConsultation'");
        target.mTvPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'"), R.id.tv_pay, "field 'mTvPay'");
        // The WeChat and Alipay icons below share one handler. The page tells them apart by view
        // id and swaps their checked images.
        view = (View) finder.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onViewClicked'");
        target.mIvWx = (ImageView) finder.castView(view, R.id.iv_wx, "field 'mIvWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_ali, "field 'mIvAli' and method 'onViewClicked'");
        target.mIvAli = (ImageView) finder.castView(view, R.id.iv_ali, "field 'mIvAli'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtCouponcode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_couponcode, "field 'mEtCouponcode'"), R.id.et_couponcode, "field 'mEtCouponcode'");
        // The coupon row sends its click to the same handler, where it starts the coupon list
        // request.
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onViewClicked'");
        target.mLlCoupon = (LinearLayout) finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlCouponCode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_couponcode, "field 'mLlCouponCode'"), R.id.ll_couponcode, "field 'mLlCouponCode'");
        target.mTvCouponName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_couponname, "field 'mTvCouponName'"), R.id.tv_couponname, "field 'mTvCouponName'");
        target.mTvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
        target.mTvToprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_toprice, "field 'mTvToprice'"), R.id.tv_toprice, "field 'mTvToprice'");
        target.mTvDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount'"), R.id.tv_discount, "field 'mTvDiscount'");
        target.mEtRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'"), R.id.et_remark, "field 'mEtRemark'");
        target.mTvKuaidi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kuaidi, "field 'mTvKuaidi'"), R.id.tv_kuaidi, "field 'mTvKuaidi'");
        target.mTvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'"), R.id.tv_price, "field 'mTvPrice'");
        // The submit button is bound like the other clickable views. Its debounced listener
        // matters most here, because each handled click creates an order on the server.
        view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tv_couponsure gets a listener but no field, so the page never holds a reference to it
        // and unbind has nothing of it to clear.
        view = (View) finder.findRequiredView(source, R.id.tv_couponsure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the fields that bind set. Click listeners stay attached to the views
        // and keep their references to the target until the views themselves are released.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mIvShop = null;
        target.mTvPei = null;
        target.mTvAddressname = null;
        target.mTvAddress = null;
        target.mTvPhone = null;
        target.mIvRightarrow = null;
        target.mRlAddress = null;
        target.mIvConsultation = null;
        target.mTvPay = null;
        target.mIvWx = null;
        target.mIvAli = null;
        target.mEtCouponcode = null;
        target.mLlCoupon = null;
        target.mLlCouponCode = null;
        target.mTvCouponName = null;
        target.mTvNum = null;
        target.mTvToprice = null;
        target.mTvDiscount = null;
        target.mEtRemark = null;
        target.mTvKuaidi = null;
        target.mTvPrice = null;
        target.mTvCommit = null;
    }
}
