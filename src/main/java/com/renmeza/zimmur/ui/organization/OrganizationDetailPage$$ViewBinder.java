/*
 * Connects an OrganizationDetailPage to its layout. bind looks up each required view by resource
 * id in source and casts it into the matching field of target. For six of those views it also
 * installs a click listener that forwards to target.onClick. unbind sets the same twenty-two
 * fields back to null, so bind must run before the page reads any of them, and the fields are
 * unusable again after unbind.
 */
package com.renmeza.zimmur.ui.organization;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

/**
 * The type parameter lets one binder serve OrganizationDetailPage or any subclass, because it only
 * touches fields and the onClick method declared there.
 */
public class OrganizationDetailPage$$ViewBinder<T extends com.renmeza.zimmur.ui.organization.OrganizationDetailPage> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is absent from source instead of handing back null,
   * so a layout missing any of these ids breaks here at bind time rather than later through a null
   * field. The quoted text only names the member for that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each cast reads it immediately after the lookup that
    // filled it, so the pairs must stay adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found View to the field's declared type, Toolbar in this case. A
    // layout that uses another widget class for this id fails at this step.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'mBgaBanner'");
    target.mBgaBanner = finder.castView(view, R.id.banner, "field 'mBgaBanner'");
    view = finder.findRequiredView(source, R.id.goods_details_title, "field 'mGoodsDetailsTitle'");
    target.mGoodsDetailsTitle = finder.castView(view, R.id.goods_details_title, "field 'mGoodsDetailsTitle'");
    view = finder.findRequiredView(source, R.id.goods_details_price, "field 'mGoodsDetailsPrice'");
    target.mGoodsDetailsPrice = finder.castView(view, R.id.goods_details_price, "field 'mGoodsDetailsPrice'");
    view = finder.findRequiredView(source, R.id.goods_details_originPrice, "field 'mGoodsDetailsOriginPrice'");
    target.mGoodsDetailsOriginPrice = finder.castView(view, R.id.goods_details_originPrice, "field 'mGoodsDetailsOriginPrice'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.cv_time, "field 'mCvTime'");
    target.mCvTime = finder.castView(view, R.id.cv_time, "field 'mCvTime'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_ordernum, "field 'mTvOrdernum'");
    target.mTvOrdernum = finder.castView(view, R.id.tv_ordernum, "field 'mTvOrdernum'");
    view = finder.findRequiredView(source, R.id.tv_sendday, "field 'mTvSendday'");
    target.mTvSendday = finder.castView(view, R.id.tv_sendday, "field 'mTvSendday'");
    // The description names both the field and onClick because this view feeds both. It gets its
    // listener immediately after the field is set.
    view = finder.findRequiredView(source, R.id.goods_details_infoLayout, "field 'mGoodsDetailsInfoLayout' and method 'onClick'");
    target.mGoodsDetailsInfoLayout = finder.castView(view, R.id.goods_details_infoLayout, "field 'mGoodsDetailsInfoLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_details_pickupSize, "field 'mGoodsDetailsPickupSize'");
    target.mGoodsDetailsPickupSize = finder.castView(view, R.id.goods_details_pickupSize, "field 'mGoodsDetailsPickupSize'");
    view = finder.findRequiredView(source, R.id.goods_details_pickupColor, "field 'mGoodsDetailsPickupColor'");
    target.mGoodsDetailsPickupColor = finder.castView(view, R.id.goods_details_pickupColor, "field 'mGoodsDetailsPickupColor'");
    view = finder.findRequiredView(source, R.id.goods_details_pickupCount, "field 'mGoodsDetailsPickupCount'");
    target.mGoodsDetailsPickupCount = finder.castView(view, R.id.goods_details_pickupCount, "field 'mGoodsDetailsPickupCount'");
    // Same field-plus-listener pattern as above. onClick tells these views apart only by id.
    view = finder.findRequiredView(source, R.id.goods_details_goodParams, "field 'mGoodsDetailsGoodParams' and method 'onClick'");
    target.mGoodsDetailsGoodParams = finder.castView(view, R.id.goods_details_goodParams, "field 'mGoodsDetailsGoodParams'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'mTvOther'");
    target.mTvOther = finder.castView(view, R.id.tv_other, "field 'mTvOther'");
    view = finder.findRequiredView(source, R.id.ll_other, "field 'mLlOther' and method 'onClick'");
    target.mLlOther = finder.castView(view, R.id.ll_other, "field 'mLlOther'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.slideDetailsLayout, "field 'mSlideDetailsLayout'");
    target.mSlideDetailsLayout = finder.castView(view, R.id.slideDetailsLayout, "field 'mSlideDetailsLayout'");
    view = finder.findRequiredView(source, R.id.goods_details_shoucang, "field 'mGoodsDetailsShoucang' and method 'onClick'");
    target.mGoodsDetailsShoucang = finder.castView(view, R.id.goods_details_shoucang, "field 'mGoodsDetailsShoucang'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_details_checkShoppingCart, "field 'mGoodsDetailsCheckShoppingCart' and method 'onClick'");
    target.mGoodsDetailsCheckShoppingCart = finder.castView(view, R.id.goods_details_checkShoppingCart, "field 'mGoodsDetailsCheckShoppingCart'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the six listeners, and all of them call the same target.onClick. Adding a clickable
    // id here therefore also needs a matching case in that switch.
    view = finder.findRequiredView(source, R.id.goods_details_buybuybuy, "field 'mGoodsDetailsBuybuybuy' and method 'onClick'");
    target.mGoodsDetailsBuybuybuy = finder.castView(view, R.id.goods_details_buybuybuy, "field 'mGoodsDetailsBuybuybuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned, in the same order. Listeners set in bind are not removed;
   * only the target's references to the views are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mBgaBanner = null;
    target.mGoodsDetailsTitle = null;
    target.mGoodsDetailsPrice = null;
    target.mGoodsDetailsOriginPrice = null;
    target.mTvDay = null;
    target.mCvTime = null;
    target.mProgressBar = null;
    target.mTvOrdernum = null;
    target.mTvSendday = null;
    target.mGoodsDetailsInfoLayout = null;
    target.mGoodsDetailsPickupSize = null;
    target.mGoodsDetailsPickupColor = null;
    target.mGoodsDetailsPickupCount = null;
    target.mGoodsDetailsGoodParams = null;
    target.mTvOther = null;
    target.mLlOther = null;
    target.mWebView = null;
    target.mSlideDetailsLayout = null;
    target.mGoodsDetailsShoucang = null;
    target.mGoodsDetailsCheckShoppingCart = null;
    target.mGoodsDetailsBuybuybuy = null;
  }
}
