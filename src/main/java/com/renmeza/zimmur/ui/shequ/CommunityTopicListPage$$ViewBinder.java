/*
 * Connects a CommunityTopicListPage to the views of its inflated layout and later lets go of them.
 * bind finds each of the eleven fields' views by resource id inside source, casts the view to the
 * field's declared type and stores it on target. unbind sets the same eleven fields back to null
 * so the page stops referencing those views.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class CommunityTopicListPage$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.CommunityTopicListPage> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines must pass the same id to both
    // calls.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.topic_guanzhu, "field 'topicGuanzhu'");
    target.topicGuanzhu = finder.castView(view, R.id.topic_guanzhu, "field 'topicGuanzhu'");
    view = finder.findRequiredView(source, R.id.recyclerViewTopic, "field 'recyclerViewTopic'");
    target.recyclerViewTopic = finder.castView(view, R.id.recyclerViewTopic, "field 'recyclerViewTopic'");
    view = finder.findRequiredView(source, R.id.topic_userhead, "field 'topicUserhead'");
    target.topicUserhead = finder.castView(view, R.id.topic_userhead, "field 'topicUserhead'");
    view = finder.findRequiredView(source, R.id.topic_username, "field 'topicUsername'");
    target.topicUsername = finder.castView(view, R.id.topic_username, "field 'topicUsername'");
    view = finder.findRequiredView(source, R.id.topic_zhiye, "field 'topicZhiye'");
    target.topicZhiye = finder.castView(view, R.id.topic_zhiye, "field 'topicZhiye'");
    view = finder.findRequiredView(source, R.id.topic_shenfen, "field 'topicShenfen'");
    target.topicShenfen = finder.castView(view, R.id.topic_shenfen, "field 'topicShenfen'");
    view = finder.findRequiredView(source, R.id.topic_wenzhangcount, "field 'topicWenzhangcount'");
    target.topicWenzhangcount = finder.castView(view, R.id.topic_wenzhangcount, "field 'topicWenzhangcount'");
    view = finder.findRequiredView(source, R.id.topic_zhifen, "field 'topicZhifen'");
    target.topicZhifen = finder.castView(view, R.id.topic_zhifen, "field 'topicZhifen'");
    view = finder.findRequiredView(source, R.id.topic_xiaoxi, "field 'topicXiaoxi'");
    target.topicXiaoxi = finder.castView(view, R.id.topic_xiaoxi, "field 'topicXiaoxi'");
    view = finder.findRequiredView(source, R.id.topic_shenfenicon, "field 'topicShenfenicon'");
    target.topicShenfenicon = finder.castView(view, R.id.topic_shenfenicon, "field 'topicShenfenicon'");
  }

  @Override 
  public void unbind(T target) {
    // After this, any access to these fields on target sees null, so it must not happen once the
    // views are released.
    target.toolbar = null;
    target.topicGuanzhu = null;
    target.recyclerViewTopic = null;
    target.topicUserhead = null;
    target.topicUsername = null;
    target.topicZhiye = null;
    target.topicShenfen = null;
    target.topicWenzhangcount = null;
    target.topicZhifen = null;
    target.topicXiaoxi = null;
    target.topicShenfenicon = null;
  }
}
