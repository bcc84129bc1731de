/*
 * Wires the main page's layout to a MainPage instance. bind looks up each view by id in the given
 * source, casts it to the matching field's type and stores it on the target. It also attaches
 * click listeners to the seven views that drive navigation, and each listener forwards to the
 * target's onViewClicked. unbind clears the same twenty fields so the target no longer holds the
 * views. bind must run after the layout is inflated, and unbind undoes only the field assignments,
 * not the listeners.
 */
package com.renmeza.zimmur.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class MainPage$$ViewBinder<T extends MainPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: if an id is absent from source, findRequiredView fails with an
   * error quoting the description string. A layout change that removes any of these ids therefore
   * breaks binding when the page starts, instead of leaving a null field. The single local view is
   * reused for every lookup, so each listener must be attached before the next lookup reassigns
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    // castView casts to the field's declared type, and a view of a different type fails with a
    // message naming the field.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one screen or popup rather than two. All seven listeners call
    // the same onViewClicked, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragments_content, "field 'mFragmentsContent'");
    target.mFragmentsContent = finder.castView(view, R.id.fragments_content, "field 'mFragmentsContent'");
    view = finder.findRequiredView(source, R.id.iv_index, "field 'mIvIndex'");
    target.mIvIndex = finder.castView(view, R.id.iv_index, "field 'mIvIndex'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'mTvIndex'");
    target.mTvIndex = finder.castView(view, R.id.tv_index, "field 'mTvIndex'");
    view = finder.findRequiredView(source, R.id.ll_index, "field 'mLlIndex' and method 'onViewClicked'");
    target.mLlIndex = finder.castView(view, R.id.ll_index, "field 'mLlIndex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'mIvChoose'");
    target.mIvChoose = finder.castView(view, R.id.iv_choose, "field 'mIvChoose'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'mTvChoose'");
    target.mTvChoose = finder.castView(view, R.id.tv_choose, "field 'mTvChoose'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'mLlChoose' and method 'onViewClicked'");
    target.mLlChoose = finder.castView(view, R.id.ll_choose, "field 'mLlChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener: mIvComm is stored, but only its parent mLlComm
    // reacts to clicks.
    view = finder.findRequiredView(source, R.id.iv_comm, "field 'mIvComm'");
    target.mIvComm = finder.castView(view, R.id.iv_comm, "field 'mIvComm'");
    view = finder.findRequiredView(source, R.id.ll_comm, "field 'mLlComm' and method 'onViewClicked'");
    target.mLlComm = finder.castView(view, R.id.ll_comm, "field 'mLlComm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wish, "field 'mIvWish'");
    target.mIvWish = finder.castView(view, R.id.iv_wish, "field 'mIvWish'");
    view = finder.findRequiredView(source, R.id.tv_wish, "field 'mTvWish'");
    target.mTvWish = finder.castView(view, R.id.tv_wish, "field 'mTvWish'");
    view = finder.findRequiredView(source, R.id.ll_wish, "field 'mLlWish' and method 'onViewClicked'");
    target.mLlWish = finder.castView(view, R.id.ll_wish, "field 'mLlWish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_me, "field 'mIvMe'");
    target.mIvMe = finder.castView(view, R.id.iv_me, "field 'mIvMe'");
    view = finder.findRequiredView(source, R.id.tv_me, "field 'mTvMe'");
    target.mTvMe = finder.castView(view, R.id.tv_me, "field 'mTvMe'");
    view = finder.findRequiredView(source, R.id.ll_me, "field 'mLlMe' and method 'onViewClicked'");
    target.mLlMe = finder.castView(view, R.id.ll_me, "field 'mLlMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.iv_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_bar, "field 'mRlBar'");
    target.mRlBar = finder.castView(view, R.id.rl_bar, "field 'mRlBar'");
  }

  /**
   * Sets every field that bind assigned back to null, while the click listeners stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mFragmentsContent = null;
    target.mIvIndex = null;
    target.mTvIndex = null;
    target.mLlIndex = null;
    target.mIvChoose = null;
    target.mTvChoose = null;
    target.mLlChoose = null;
    target.mIvComm = null;
    target.mLlComm = null;
    target.mIvWish = null;
    target.mTvWish = null;
    target.mLlWish = null;
    target.mIvMe = null;
    target.mTvMe = null;
    target.mLlMe = null;
    target.mIcon = null;
    target.mTvTitle = null;
    target.mRlBar = null;
  }
}
