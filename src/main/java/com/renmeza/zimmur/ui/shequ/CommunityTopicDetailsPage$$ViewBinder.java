/*
 * Connects the view fields of CommunityTopicDetailsPage to the views in its layout, and later lets
 * them go. bind looks up each resource id in source through the Finder, casts the view to the type
 * the field declares and stores it on target. unbind sets the same fields back to null. The two
 * methods cover the same fields, so a field added to one has to be added to the other. bind must
 * run before the page reads any of these fields.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * The type parameter lets one binder serve CommunityTopicDetailsPage and any subclass of it,
 * because it writes only fields the page declares.
 */
public class CommunityTopicDetailsPage$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.CommunityTopicDetailsPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets two calls. findRequiredView finds the view by id in source, and throws rather
   * than returning null when the id is missing, so every field holds a view once bind returns.
   * castView is given the same id and quoted field description, so a type mismatch can name the
   * field that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup. Each lookup is followed by the
    // assignment to its field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.topic_details_userhead, "field 'topicDetailsUserhead'");
    target.topicDetailsUserhead = finder.castView(view, R.id.topic_details_userhead, "field 'topicDetailsUserhead'");
    view = finder.findRequiredView(source, R.id.topic_details_username, "field 'topicDetailsUsername'");
    target.topicDetailsUsername = finder.castView(view, R.id.topic_details_username, "field 'topicDetailsUsername'");
    view = finder.findRequiredView(source, R.id.topic_details_zhiye, "field 'topicDetailsZhiye'");
    target.topicDetailsZhiye = finder.castView(view, R.id.topic_details_zhiye, "field 'topicDetailsZhiye'");
    view = finder.findRequiredView(source, R.id.topic_details_shenfen, "field 'topicDetailsShenfen'");
    target.topicDetailsShenfen = finder.castView(view, R.id.topic_details_shenfen, "field 'topicDetailsShenfen'");
    view = finder.findRequiredView(source, R.id.topic_details_wenzhangcount, "field 'topicDetailsWenzhangcount'");
    target.topicDetailsWenzhangcount = finder.castView(view, R.id.topic_details_wenzhangcount, "field 'topicDetailsWenzhangcount'");
    view = finder.findRequiredView(source, R.id.topic_details_zhifen, "field 'topicDetailsZhifen'");
    target.topicDetailsZhifen = finder.castView(view, R.id.topic_details_zhifen, "field 'topicDetailsZhifen'");
    view = finder.findRequiredView(source, R.id.topic_details_xiaoxi, "field 'topicDetailsXiaoxi'");
    target.topicDetailsXiaoxi = finder.castView(view, R.id.topic_details_xiaoxi, "field 'topicDetailsXiaoxi'");
    view = finder.findRequiredView(source, R.id.topic_details_guanzhu, "field 'topicDetailsGuanzhu'");
    target.topicDetailsGuanzhu = finder.castView(view, R.id.topic_details_guanzhu, "field 'topicDetailsGuanzhu'");
    view = finder.findRequiredView(source, R.id.topic_details_title, "field 'topicDetailsTitle'");
    target.topicDetailsTitle = finder.castView(view, R.id.topic_details_title, "field 'topicDetailsTitle'");
    view = finder.findRequiredView(source, R.id.topic_details_fatieren, "field 'topicDetailsFatieren'");
    target.topicDetailsFatieren = finder.castView(view, R.id.topic_details_fatieren, "field 'topicDetailsFatieren'");
    view = finder.findRequiredView(source, R.id.topic_details_fatieshi, "field 'topicDetailsFatieshi'");
    target.topicDetailsFatieshi = finder.castView(view, R.id.topic_details_fatieshi, "field 'topicDetailsFatieshi'");
    view = finder.findRequiredView(source, R.id.topic_details_zhuanfacount, "field 'topicDetailsZhuanfacount'");
    target.topicDetailsZhuanfacount = finder.castView(view, R.id.topic_details_zhuanfacount, "field 'topicDetailsZhuanfacount'");
    view = finder.findRequiredView(source, R.id.topic_details_pingluncount, "field 'topicDetailsPingluncount'");
    target.topicDetailsPingluncount = finder.castView(view, R.id.topic_details_pingluncount, "field 'topicDetailsPingluncount'");
    view = finder.findRequiredView(source, R.id.topic_details_liulangcount, "field 'topicDetailsLiulangcount'");
    target.topicDetailsLiulangcount = finder.castView(view, R.id.topic_details_liulangcount, "field 'topicDetailsLiulangcount'");
    view = finder.findRequiredView(source, R.id.topic_shoucang, "field 'topicShoucang'");
    target.topicShoucang = finder.castView(view, R.id.topic_shoucang, "field 'topicShoucang'");
    view = finder.findRequiredView(source, R.id.topic_details_tuijianshangpin, "field 'topicDetailsTuijianshangpin'");
    target.topicDetailsTuijianshangpin = finder.castView(view, R.id.topic_details_tuijianshangpin, "field 'topicDetailsTuijianshangpin'");
    view = finder.findRequiredView(source, R.id.topic_details_pinglunLayout, "field 'topicDetailsPinglunLayout'");
    target.topicDetailsPinglunLayout = finder.castView(view, R.id.topic_details_pinglunLayout, "field 'topicDetailsPinglunLayout'");
    // dash1 and dash2 are declared as plain View, so the found view is stored without going
    // through castView.
    view = finder.findRequiredView(source, R.id.dash1, "field 'dash1'");
    target.dash1 = view;
    view = finder.findRequiredView(source, R.id.dash2, "field 'dash2'");
    target.dash2 = view;
    view = finder.findRequiredView(source, R.id.topic_details_content, "field 'topicDetailsContent'");
    target.topicDetailsContent = finder.castView(view, R.id.topic_details_content, "field 'topicDetailsContent'");
    view = finder.findRequiredView(source, R.id.topic_details_type, "field 'topicDetailsType'");
    target.topicDetailsType = finder.castView(view, R.id.topic_details_type, "field 'topicDetailsType'");
    view = finder.findRequiredView(source, R.id.shequ_topic_edittextpinglun, "field 'shequTopicEdittextpinglun'");
    target.shequTopicEdittextpinglun = finder.castView(view, R.id.shequ_topic_edittextpinglun, "field 'shequTopicEdittextpinglun'");
    view = finder.findRequiredView(source, R.id.shequ_topic_sendpinglun, "field 'shequTopicSendpinglun'");
    target.shequTopicSendpinglun = finder.castView(view, R.id.shequ_topic_sendpinglun, "field 'shequTopicSendpinglun'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
    // The id here is topic_details_images, but the description names the field topicDetailsImage.
    // The description follows the field, not the id.
    view = finder.findRequiredView(source, R.id.topic_details_images, "field 'topicDetailsImage'");
    target.topicDetailsImage = finder.castView(view, R.id.topic_details_images, "field 'topicDetailsImage'");
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view = finder.findRequiredView(source, R.id.more_comment, "field 'mMoreComment'");
    target.mMoreComment = finder.castView(view, R.id.more_comment, "field 'mMoreComment'");
    view = finder.findRequiredView(source, R.id.topic_content, "field 'mTopicContent'");
    target.mTopicContent = finder.castView(view, R.id.topic_content, "field 'mTopicContent'");
    // Lookups run in this order. A missing id stops bind there, and fields later in the list stay
    // unset.
    view = finder.findRequiredView(source, R.id.ll_morecomment, "field 'mLLMoreComment'");
    target.mLLMoreComment = finder.castView(view, R.id.ll_morecomment, "field 'mLLMoreComment'");
  }

  /**
   * Releases every field that bind set, so the page no longer holds its views. Any callback that
   * still runs afterwards and reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.topicDetailsUserhead = null;
    target.topicDetailsUsername = null;
    target.topicDetailsZhiye = null;
    target.topicDetailsShenfen = null;
    target.topicDetailsWenzhangcount = null;
    target.topicDetailsZhifen = null;
    target.topicDetailsXiaoxi = null;
    target.topicDetailsGuanzhu = null;
    target.topicDetailsTitle = null;
    target.topicDetailsFatieren = null;
    target.topicDetailsFatieshi = null;
    target.topicDetailsZhuanfacount = null;
    target.topicDetailsPingluncount = null;
    target.topicDetailsLiulangcount = null;
    target.topicShoucang = null;
    target.topicDetailsTuijianshangpin = null;
    target.topicDetailsPinglunLayout = null;
    target.dash1 = null;
    target.dash2 = null;
    target.topicDetailsContent = null;
    target.topicDetailsType = null;
    target.shequTopicEdittextpinglun = null;
    target.shequTopicSendpinglun = null;
    target.nestedScrollView = null;
    target.headLayout = null;
    target.topicDetailsImage = null;
    target.mTopButton = null;
    target.mMoreComment = null;
    target.mTopicContent = null;
    target.mLLMoreComment = null;
  }
}
