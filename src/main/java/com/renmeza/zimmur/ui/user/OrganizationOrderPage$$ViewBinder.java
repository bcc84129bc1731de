/*
 * Binds OrganizationOrderPage's eighteen view fields by id: the toolbar, four tabs and the
 * fragment container. It also routes clicks on the four tab containers to the page's onClick. Each
 * tab contributes an icon, a label, an indicator view and a clickable container, bound in that
 * order. A missing id or a view of the wrong type fails at bind time with the field name in the
 * message. unbind sets every field back to null.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class OrganizationOrderPage$$ViewBinder<T extends OrganizationOrderPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_join, "field 'mIvJoin'");
    target.mIvJoin = finder.castView(view, R.id.iv_join, "field 'mIvJoin'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'mTvJoin'");
    target.mTvJoin = finder.castView(view, R.id.tv_join, "field 'mTvJoin'");
    view = finder.findRequiredView(source, R.id.view_join, "field 'mViewJoin'");
    // The indicator is used only as a plain View, so it is stored without a cast.
    target.mViewJoin = view;
    // The description names both the field and the method, because a missing ll_join would break
    // both.
    view = finder.findRequiredView(source, R.id.ll_join, "field 'mLlJoin' and method 'onClick'");
    target.mLlJoin = finder.castView(view, R.id.ll_join, "field 'mLlJoin'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives in quick
    // succession, so a fast double tap switches tabs only once. doClick passes the tapped view on,
    // so onClick can tell the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The working tab repeats the join tab's four bindings, click forwarding included; ids such as
    // iv_woirking must match the layout exactly as spelled.
    view = finder.findRequiredView(source, R.id.iv_woirking, "field 'mIvWoirking'");
    target.mIvWoirking = finder.castView(view, R.id.iv_woirking, "field 'mIvWoirking'");
    view = finder.findRequiredView(source, R.id.tv_working, "field 'mTvWorking'");
    target.mTvWorking = finder.castView(view, R.id.tv_working, "field 'mTvWorking'");
    view = finder.findRequiredView(source, R.id.view_working, "field 'mViewWorking'");
    target.mViewWorking = view;
    view = finder.findRequiredView(source, R.id.ll_working, "field 'mLlWorking' and method 'onClick'");
    target.mLlWorking = finder.castView(view, R.id.ll_working, "field 'mLlWorking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The workdone tab follows the same four-binding pattern.
    view = finder.findRequiredView(source, R.id.iv_woirkdone, "field 'mIvWoirkdone'");
    target.mIvWoirkdone = finder.castView(view, R.id.iv_woirkdone, "field 'mIvWoirkdone'");
    view = finder.findRequiredView(source, R.id.tv_workdone, "field 'mTvWorkdone'");
    target.mTvWorkdone = finder.castView(view, R.id.tv_workdone, "field 'mTvWorkdone'");
    view = finder.findRequiredView(source, R.id.view_done, "field 'mViewDone'");
    target.mViewDone = view;
    view = finder.findRequiredView(source, R.id.ll_workdone, "field 'mLlWorkdone' and method 'onClick'");
    target.mLlWorkdone = finder.castView(view, R.id.ll_workdone, "field 'mLlWorkdone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The afterbuy tab follows the same four-binding pattern.
    view = finder.findRequiredView(source, R.id.iv_afterbuy, "field 'mIvAfterbuy'");
    target.mIvAfterbuy = finder.castView(view, R.id.iv_afterbuy, "field 'mIvAfterbuy'");
    view = finder.findRequiredView(source, R.id.tv_afterbuy, "field 'mTvAfterbuy'");
    target.mTvAfterbuy = finder.castView(view, R.id.tv_afterbuy, "field 'mTvAfterbuy'");
    view = finder.findRequiredView(source, R.id.view_afterbuy, "field 'mViewAfterbuy'");
    target.mViewAfterbuy = view;
    view = finder.findRequiredView(source, R.id.ll_afterbuy, "field 'mLlAfterbuy' and method 'onClick'");
    target.mLlAfterbuy = finder.castView(view, R.id.ll_afterbuy, "field 'mLlAfterbuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container into which the page adds its tab fragments.
    view = finder.findRequiredView(source, R.id.id_content, "field 'mIdContent'");
    target.mIdContent = finder.castView(view, R.id.id_content, "field 'mIdContent'");
  }

  /**
   * Clears all eighteen references; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mIvJoin = null;
    target.mTvJoin = null;
    target.mViewJoin = null;
    target.mLlJoin = null;
    target.mIvWoirking = null;
    target.mTvWorking = null;
    target.mViewWorking = null;
    target.mLlWorking = null;
    target.mIvWoirkdone = null;
    target.mTvWorkdone = null;
    target.mViewDone = null;
    target.mLlWorkdone = null;
    target.mIvAfterbuy = null;
    target.mTvAfterbuy = null;
    target.mViewAfterbuy = null;
    target.mLlAfterbuy = null;
    target.mIdContent = null;
  }
}
