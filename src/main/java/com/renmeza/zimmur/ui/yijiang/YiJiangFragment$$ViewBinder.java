/*
 * Wires YiJiangFragment's tab strip, pager, search field and two icons to their views by resource
 * id, and binding fails when any view is missing. The search and message icons both call the
 * fragment's single onClick, which must tell them apart by the clicked view. unbind only clears
 * the five fields.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renmeza.zimmur.R;

public class YiJiangFragment$$ViewBinder<T extends YiJiangFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick'");
    target.mIvMsg = finder.castView(view, R.id.iv_msg, "field 'mIvMsg'");
    // Same debounced route as the search icon, so both icons end up in one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.smartTabLayout = null;
    target.viewPager = null;
    target.mIvSearch = null;
    target.mEditText = null;
    target.mIvMsg = null;
  }
}
