/*
 * Connects an AdPage to its layout. bind finds the ad image and the countdown label, stores them
 * on the page, and sends clicks on both to the page's single onViewClicked(View), which tells them
 * apart by id. unbind clears both fields.
 */
package com.renmeza.zimmur.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

// Generated code from Butter Knife. Do not modify!
public class AdPage$$ViewBinder<T extends AdPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    View view1;

    // Both lookups fail with the quoted description if the layout lacks the id.
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onViewClicked'");
    target.mIvImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    // The clicked view is passed on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = (TextView) finder.castView(view1, R.id.tv_time, "field 'mTvTime'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTvTime = null;
  }
}
