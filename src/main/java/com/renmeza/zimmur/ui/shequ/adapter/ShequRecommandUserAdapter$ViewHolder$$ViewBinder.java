/*
 * Fills and clears the six view fields of a ShequRecommandUserAdapter.ViewHolder from a
 * recommended-user row. bind finds each required id and casts it to the field's type. If an id is
 * missing or has the wrong type, ButterKnife's error quotes the field name. unbind sets the same
 * six fields back to null.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class ShequRecommandUserAdapter$ViewHolder$$ViewBinder<T extends ShequRecommandUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (TextView) finder.castView(view, R.id.username, "field 'username'");
    view = (View) finder.findRequiredView(source, R.id.zhiye, "field 'zhiye'");
    target.zhiye = (TextView) finder.castView(view, R.id.zhiye, "field 'zhiye'");
    view = (View) finder.findRequiredView(source, R.id.shoucangAndWenzhang, "field 'shoucangAndWenzhang'");
    target.shoucangAndWenzhang = (TextView) finder.castView(view, R.id.shoucangAndWenzhang, "field 'shoucangAndWenzhang'");
    // topic_guanzhu must be a CheckBox, because the adapter drives it with setChecked and a
    // checked-change listener.
    view = (View) finder.findRequiredView(source, R.id.topic_guanzhu, "field 'topicGuanzhu'");
    target.topicGuanzhu = (CheckBox) finder.castView(view, R.id.topic_guanzhu, "field 'topicGuanzhu'");
    // In this row layout, main is cast to RelativeLayout.
    view = (View) finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = (RelativeLayout) finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * Nulls exactly the fields bind assigned, leaving the views untouched.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.username = null;
    target.zhiye = null;
    target.shoucangAndWenzhang = null;
    target.topicGuanzhu = null;
    target.main = null;
  }
}
