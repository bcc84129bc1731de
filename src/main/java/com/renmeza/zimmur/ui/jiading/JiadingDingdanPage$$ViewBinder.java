/*
 * Connects each view field of JiadingDingdanPage to the view with the matching resource id, and
 * later clears those fields again. bind receives a finder and a source to look views up in. For
 * every field it first finds the view by id, then casts it to the field's declared type and stores
 * it on the target. unbind sets the same fields back to null. Both methods must stay in step with
 * the page's @Bind fields: a field added there needs a lookup in bind and a matching null in
 * unbind, or it stays unset or keeps its view after unbinding.
 */
package com.renmeza.zimmur.ui.jiading;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

/**
 * Typed on the page class so each assignment can write the page's package-private view fields
 * directly, without reflection.
 */
public class JiadingDingdanPage$$ViewBinder<T extends com.renmeza.zimmur.ui.jiading.JiadingDingdanPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup per field, in the order the page declares them. findRequiredView stops binding
   * with an exception naming the quoted field if the id is not found in source. A layout that
   * lacks any of these ids therefore fails here, at bind time, instead of leaving a null field for
   * the page to trip over later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds the found view until it is cast and stored.
    View view;
    // Shows the two-step pattern every field follows: find the view under its id, then cast it to
    // the declared type. A layout that puts a different widget under R.id.toolbar is reported by
    // castView with the field's description instead of failing later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_goodsImage, "field 'jiadingDingdanGoodsImage'");
    target.jiadingDingdanGoodsImage = (RoundedImageView) finder.castView(view, R.id.jiading_dingdan_goodsImage, "field 'jiadingDingdanGoodsImage'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_goodsTitle, "field 'jiadingDingdanGoodsTitle'");
    target.jiadingDingdanGoodsTitle = (TextView) finder.castView(view, R.id.jiading_dingdan_goodsTitle, "field 'jiadingDingdanGoodsTitle'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_goodsTedian, "field 'jiadingDingdanGoodsTedian'");
    target.jiadingDingdanGoodsTedian = (TextView) finder.castView(view, R.id.jiading_dingdan_goodsTedian, "field 'jiadingDingdanGoodsTedian'");
    view = finder.findRequiredView(source, R.id.dash1, "field 'dash1'");
    // The divider fields are declared as plain View on the page, so the found view is stored
    // without a cast.
    target.dash1 = view;
    view = finder.findRequiredView(source, R.id.jiading_dingdan_colorImage, "field 'jiadingDingdanColorImage'");
    target.jiadingDingdanColorImage = (RoundedImageView) finder.castView(view, R.id.jiading_dingdan_colorImage, "field 'jiadingDingdanColorImage'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_colorTitle, "field 'jiadingDingdanColorTitle'");
    target.jiadingDingdanColorTitle = (TextView) finder.castView(view, R.id.jiading_dingdan_colorTitle, "field 'jiadingDingdanColorTitle'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_colorTedian, "field 'jiadingDingdanColorTedian'");
    target.jiadingDingdanColorTedian = (TextView) finder.castView(view, R.id.jiading_dingdan_colorTedian, "field 'jiadingDingdanColorTedian'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_colorColor, "field 'jiadingDingdanColorColor'");
    target.jiadingDingdanColorColor = (TextView) finder.castView(view, R.id.jiading_dingdan_colorColor, "field 'jiadingDingdanColorColor'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_colorChengfen, "field 'jiadingDingdanColorChengfen'");
    target.jiadingDingdanColorChengfen = (TextView) finder.castView(view, R.id.jiading_dingdan_colorChengfen, "field 'jiadingDingdanColorChengfen'");
    view = finder.findRequiredView(source, R.id.dash2, "field 'dash2'");
    target.dash2 = view;
    view = finder.findRequiredView(source, R.id.jiading_dingdan_infoName, "field 'jiadingDingdanInfoName'");
    // The name, phone, time and note inputs are bound as EditText because the page reads their
    // typed text when an order is committed. The gender field is a TextView whose text and tag the
    // page sets from a dialog.
    target.jiadingDingdanInfoName = (EditText) finder.castView(view, R.id.jiading_dingdan_infoName, "field 'jiadingDingdanInfoName'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_infoGender, "field 'jiadingDingdanInfoGender'");
    target.jiadingDingdanInfoGender = (TextView) finder.castView(view, R.id.jiading_dingdan_infoGender, "field 'jiadingDingdanInfoGender'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_infoGenderLayout, "field 'jiadingDingdanInfoGenderLayout'");
    target.jiadingDingdanInfoGenderLayout = (LinearLayout) finder.castView(view, R.id.jiading_dingdan_infoGenderLayout, "field 'jiadingDingdanInfoGenderLayout'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_infoPhone, "field 'jiadingDingdanInfoPhone'");
    target.jiadingDingdanInfoPhone = (EditText) finder.castView(view, R.id.jiading_dingdan_infoPhone, "field 'jiadingDingdanInfoPhone'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_infoTime, "field 'jiadingDingdanInfoTime'");
    target.jiadingDingdanInfoTime = (EditText) finder.castView(view, R.id.jiading_dingdan_infoTime, "field 'jiadingDingdanInfoTime'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_infoBeizhu, "field 'jiadingDingdanInfoBeizhu'");
    target.jiadingDingdanInfoBeizhu = (EditText) finder.castView(view, R.id.jiading_dingdan_infoBeizhu, "field 'jiadingDingdanInfoBeizhu'");
    view = finder.findRequiredView(source, R.id.dash3, "field 'dash3'");
    target.dash3 = view;
    view = finder.findRequiredView(source, R.id.jiading_dingdan_contactName, "field 'jiadingDingdanContactName'");
    target.jiadingDingdanContactName = (TextView) finder.castView(view, R.id.jiading_dingdan_contactName, "field 'jiadingDingdanContactName'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_contactPhone, "field 'jiadingDingdanContactPhone'");
    target.jiadingDingdanContactPhone = (TextView) finder.castView(view, R.id.jiading_dingdan_contactPhone, "field 'jiadingDingdanContactPhone'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_contactDizhi, "field 'jiadingDingdanContactDizhi'");
    target.jiadingDingdanContactDizhi = (TextView) finder.castView(view, R.id.jiading_dingdan_contactDizhi, "field 'jiadingDingdanContactDizhi'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_changeDizhi, "field 'jiadingDingdanChangeDizhi'");
    target.jiadingDingdanChangeDizhi = (TextView) finder.castView(view, R.id.jiading_dingdan_changeDizhi, "field 'jiadingDingdanChangeDizhi'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_totalPrice, "field 'jiadingDingdanTotalPrice'");
    target.jiadingDingdanTotalPrice = (TextView) finder.castView(view, R.id.jiading_dingdan_totalPrice, "field 'jiadingDingdanTotalPrice'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_goodsPrice, "field 'jiadingDingdanGoodsPrice'");
    target.jiadingDingdanGoodsPrice = (TextView) finder.castView(view, R.id.jiading_dingdan_goodsPrice, "field 'jiadingDingdanGoodsPrice'");
    view = finder.findRequiredView(source, R.id.jiading_dingdan_yunfeiPrice, "field 'jiadingDingdanYunfeiPrice'");
    target.jiadingDingdanYunfeiPrice = (TextView) finder.castView(view, R.id.jiading_dingdan_yunfeiPrice, "field 'jiadingDingdanYunfeiPrice'");
    // The commit view must be found for the page's order button to work, since the page attaches
    // its click stream to this field.
    view = finder.findRequiredView(source, R.id.jiading_dingdan_commit, "field 'jiadingDingdanCommit'");
    target.jiadingDingdanCommit = (TextView) finder.castView(view, R.id.jiading_dingdan_commit, "field 'jiadingDingdanCommit'");
  }

  /**
   * Clears every field that bind set, so the page no longer holds references to the views. After
   * this, the page's view fields are null and must not be touched until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // The nulling order mirrors bind; any field added to bind needs its own line here.
    target.toolbar = null;
    target.jiadingDingdanGoodsImage = null;
    target.jiadingDingdanGoodsTitle = null;
    target.jiadingDingdanGoodsTedian = null;
    target.dash1 = null;
    target.jiadingDingdanColorImage = null;
    target.jiadingDingdanColorTitle = null;
    target.jiadingDingdanColorTedian = null;
    target.jiadingDingdanColorColor = null;
    target.jiadingDingdanColorChengfen = null;
    target.dash2 = null;
    target.jiadingDingdanInfoName = null;
    target.jiadingDingdanInfoGender = null;
    target.jiadingDingdanInfoGenderLayout = null;
    target.jiadingDingdanInfoPhone = null;
    target.jiadingDingdanInfoTime = null;
    target.jiadingDingdanInfoBeizhu = null;
    target.dash3 = null;
    target.jiadingDingdanContactName = null;
    target.jiadingDingdanContactPhone = null;
    target.jiadingDingdanContactDizhi = null;
    target.jiadingDingdanChangeDizhi = null;
    target.nestedScrollView = null;
    target.jiadingDingdanTotalPrice = null;
    target.jiadingDingdanGoodsPrice = null;
    target.jiadingDingdanYunfeiPrice = null;
    target.jiadingDingdanCommit = null;
  }
}
