/*
 * Binds the five views of a followed-user item into GuanzhuAdapter.ViewHolder by id, using
 * findRequiredView to locate each one and castView to convert it; unbind resets them all to null.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class GuanzhuAdapter$ViewHolder$$ViewBinder<T extends GuanzhuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order. If source lacks an id, binding stops there with an error
   * naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guanzhu_image, "field 'guanzhuImage'");
    target.guanzhuImage = finder.castView(view, R.id.guanzhu_image, "field 'guanzhuImage'");
    view = finder.findRequiredView(source, R.id.guanzhu_zhiyeAndName, "field 'guanzhuZhiyeAndName'");
    target.guanzhuZhiyeAndName = finder.castView(view, R.id.guanzhu_zhiyeAndName, "field 'guanzhuZhiyeAndName'");
    view = finder.findRequiredView(source, R.id.guanzhu_guanzhuCountAndWenzhang, "field 'guanzhuGuanzhuCountAndWenzhang'");
    target.guanzhuGuanzhuCountAndWenzhang = finder.castView(view, R.id.guanzhu_guanzhuCountAndWenzhang, "field 'guanzhuGuanzhuCountAndWenzhang'");
    view = finder.findRequiredView(source, R.id.guanzhu_cancel, "field 'guanzhuCancel'");
    target.guanzhuCancel = finder.castView(view, R.id.guanzhu_cancel, "field 'guanzhuCancel'");
    // main must be a LinearLayout, since the adapter sets its layout params or padding for each
    // position.
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  /**
   * Nulling the fields keeps the holder from referencing the item's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.guanzhuImage = null;
    target.guanzhuZhiyeAndName = null;
    target.guanzhuGuanzhuCountAndWenzhang = null;
    target.guanzhuCancel = null;
    target.main = null;
  }
}
