/*
 * Fills the seven view fields of TopicPersonAdapter.ViewHolder with the views found under their
 * ids in the row, and clears them again on unbind. TopicPersonAdapter's holder constructor calls
 * ButterKnife.bind, which leads to the binding shown here.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class TopicPersonAdapter$ViewHolder$$ViewBinder<T extends TopicPersonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field description if
   * the id is absent, and castView then casts it to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_person_image, "field 'topicPersonImage'");
    target.topicPersonImage = finder.castView(view, R.id.topic_person_image, "field 'topicPersonImage'");
    view = finder.findRequiredView(source, R.id.topic_person_title, "field 'topicPersonTitle'");
    target.topicPersonTitle = finder.castView(view, R.id.topic_person_title, "field 'topicPersonTitle'");
    view = finder.findRequiredView(source, R.id.topic_person_zancount, "field 'topicPersonZancount'");
    target.topicPersonZancount = finder.castView(view, R.id.topic_person_zancount, "field 'topicPersonZancount'");
    view = finder.findRequiredView(source, R.id.topic_person_pingluncount, "field 'topicPersonPingluncount'");
    target.topicPersonPingluncount = finder.castView(view, R.id.topic_person_pingluncount, "field 'topicPersonPingluncount'");
    view = finder.findRequiredView(source, R.id.topic_person_palettebackground, "field 'topicPersonPalettebackground'");
    target.topicPersonPalettebackground = finder.castView(view, R.id.topic_person_palettebackground, "field 'topicPersonPalettebackground'");
    view = finder.findRequiredView(source, R.id.topic_person_zanIcon, "field 'topicPersonZanIcon'");
    target.topicPersonZanIcon = finder.castView(view, R.id.topic_person_zanIcon, "field 'topicPersonZanIcon'");
    view = finder.findRequiredView(source, R.id.topic_person_pinglunIcon, "field 'topicPersonPinglunIcon'");
    target.topicPersonPinglunIcon = finder.castView(view, R.id.topic_person_pinglunIcon, "field 'topicPersonPinglunIcon'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.topicPersonImage = null;
    target.topicPersonTitle = null;
    target.topicPersonZancount = null;
    target.topicPersonPingluncount = null;
    target.topicPersonPalettebackground = null;
    target.topicPersonZanIcon = null;
    target.topicPersonPinglunIcon = null;
  }
}
