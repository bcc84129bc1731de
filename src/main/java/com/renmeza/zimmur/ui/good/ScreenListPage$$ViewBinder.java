/*
 * Connects ScreenListPage's fields to the views in its layout and sends clicks on nine of them to
 * its onViewClicked method. bind finds each view by id in source, casts it to the field's type and
 * assigns it. The back icon and eight text views also get a debouncing click listener. The four
 * radio buttons and their group are bound without one, because the page watches the group through
 * its own listener set in initPage. unbind nulls all fourteen fields that bind assigns.
 */
package com.renmeza.zimmur.ui.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

/**
 * The type bound lets bind reach the package-private fields of ScreenListPage or a subclass from
 * within the same package.
 */
public class ScreenListPage$$ViewBinder<T extends ScreenListPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every view that needs both a field and a listener.
    View view;
    // findRequiredView throws if source lacks the id, and castView throws if the view has another
    // type. The quoted description names the field, and the method too when a listener is
    // involved, in that error.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // The debouncing listener ignores clicks that come before its re-enable task runs, so a quick
    // double tap on back or commit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons and the group get fields only; their checked changes are handled by the
    // page's own group listener.
    target.mRadioEdit = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_edit, "field 'mRadioEdit'"), R.id.radio_edit, "field 'mRadioEdit'");
    target.mRadioNew = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_new, "field 'mRadioNew'"), R.id.radio_new, "field 'mRadioNew'");
    target.mRadioDown = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_down, "field 'mRadioDown'"), R.id.radio_down, "field 'mRadioDown'");
    target.mRadioUp = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_up, "field 'mRadioUp'"), R.id.radio_up, "field 'mRadioUp'");
    target.mRadioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'"), R.id.radioGroup, "field 'mRadioGroup'");
    view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onViewClicked'");
    target.mTvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_designer, "field 'mTvDesigner' and method 'onViewClicked'");
    target.mTvDesigner = (TextView) finder.castView(view, R.id.tv_designer, "field 'mTvDesigner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize' and method 'onViewClicked'");
    target.mTvSize = (TextView) finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_color, "field 'mTvColor' and method 'onViewClicked'");
    target.mTvColor = (TextView) finder.castView(view, R.id.tv_color, "field 'mTvColor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onViewClicked'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_discount, "field 'mTvDiscount' and method 'onViewClicked'");
    target.mTvDiscount = (TextView) finder.castView(view, R.id.tv_discount, "field 'mTvDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_commit is wired like the other text views, and its click is the one that sends the chosen
    // filters back to the caller.
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = (TextView) finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind remain on the views.
    target.mIvBack = null;
    target.mTvClear = null;
    target.mRadioEdit = null;
    target.mRadioNew = null;
    target.mRadioDown = null;
    target.mRadioUp = null;
    target.mRadioGroup = null;
    target.mTvCategory = null;
    target.mTvDesigner = null;
    target.mTvSize = null;
    target.mTvColor = null;
    target.mTvPrice = null;
    target.mTvDiscount = null;
    target.mTvCommit = null;
  }
}
