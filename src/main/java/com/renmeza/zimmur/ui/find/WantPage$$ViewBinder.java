/*
 * Binds the page's grid, refresh layout and two tab labels to its fields, and sends clicks on the
 * two tabs and the back view to the page's single onViewClicked handler. Each lookup uses
 * findRequiredView, so the layout must contain every listed id. unbind clears the fields so later
 * callbacks can tell that the views are gone.
 */
package com.renmeza.zimmur.ui.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class WantPage$$ViewBinder<T extends WantPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_have, "field 'mTvHave' and method 'onViewClicked'");
    target.mTvHave = finder.castView(view, R.id.tv_have, "field 'mTvHave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_want, "field 'mTvWant' and method 'onViewClicked'");
    target.mTvWant = finder.castView(view, R.id.tv_want, "field 'mTvWant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are nulled and the listeners stay attached. The page's network callbacks test
   * mRefreshLayout for null to skip work after this runs.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvHave = null;
    target.mTvWant = null;
  }
}
