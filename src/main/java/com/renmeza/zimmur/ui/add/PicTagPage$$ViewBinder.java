/*
 * Binds PicTagPage's tag layout and image fields and routes clicks on the back and confirm views
 * to its onViewClicked. That method tells the two apart by view id.
 */
package com.renmeza.zimmur.ui.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.PictureTagLayout;

public class PicTagPage$$ViewBinder<T extends PicTagPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptlayout, "field 'mPtlayout'");
    target.mPtlayout = finder.castView(view, R.id.ptlayout, "field 'mPtlayout'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    // The back and confirm views get separate listeners that call the same method. ButterKnife's
    // debouncing listener drops a click that arrives right after another, so a double tap on
    // confirm does not finish the page twice.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the two fields are cleared, and the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mPtlayout = null;
    target.mIvImage = null;
  }
}
