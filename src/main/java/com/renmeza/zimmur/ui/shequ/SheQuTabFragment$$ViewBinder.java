/*
 * Binds the fragment's views by resource id and wires its clickable views to the fragment's click
 * handler. bind looks up each view in the source, casts it to the declared field type and assigns
 * it to the target. Seven views, the three tab containers in each of the two tab rows plus the
 * back-to-top button, also get a debounced listener that forwards to target.onClick. unbind clears
 * every field that bind set, so it must follow bind for the same target and undoes all of its
 * field assignments.
 */
package com.renmeza.zimmur.ui.shequ;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

/**
 * T is bounded to SheQuTabFragment so that the binder can write the fragment's package-private
 * view fields directly.
 */
public class SheQuTabFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.SheQuTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found View into the field's declared type, for example BGABanner here,
    // and reports the field description if that cast does not fit.
    view = finder.findRequiredView(source, R.id.bgaBanner, "field 'bgaBanner'");
    target.bgaBanner = finder.castView(view, R.id.bgaBanner, "field 'bgaBanner'");
    view = finder.findRequiredView(source, R.id.tv_idea, "field 'tvIdea'");
    target.tvIdea = finder.castView(view, R.id.tv_idea, "field 'tvIdea'");
    view = finder.findRequiredView(source, R.id.view_idea, "field 'viewIdea'");
    // The underline views are declared as plain View, so they are assigned without a cast.
    target.viewIdea = view;
    // The container is both stored in a field and made clickable. Its description mentions both
    // roles so that a lookup failure shows which one needed it.
    view = finder.findRequiredView(source, R.id.ll_idea, "field 'llIdea' and method 'onClick'");
    target.llIdea = finder.castView(view, R.id.ll_idea, "field 'llIdea'");
    // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession, and
    // doClick passes the view on so that the fragment's switch on view id can tell the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_master, "field 'tvMaster'");
    target.tvMaster = finder.castView(view, R.id.tv_master, "field 'tvMaster'");
    view = finder.findRequiredView(source, R.id.view_master, "field 'viewMaster'");
    target.viewMaster = view;
    view = finder.findRequiredView(source, R.id.ll_master, "field 'llMaster' and method 'onClick'");
    target.llMaster = finder.castView(view, R.id.ll_master, "field 'llMaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create, "field 'tvCreate'");
    target.tvCreate = finder.castView(view, R.id.tv_create, "field 'tvCreate'");
    view = finder.findRequiredView(source, R.id.view_create, "field 'viewCreate'");
    target.viewCreate = view;
    view = finder.findRequiredView(source, R.id.ll_create, "field 'llCreate' and method 'onClick'");
    target.llCreate = finder.castView(view, R.id.ll_create, "field 'llCreate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.rv_topic, "field 'rvTopic'");
    target.rvTopic = finder.castView(view, R.id.rv_topic, "field 'rvTopic'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    // The back-to-top button shares the same onClick entry point as the tab containers and is told
    // apart there by its id.
    view = finder.findRequiredView(source, R.id.top_button, "field 'mTopButton' and method 'onClick'");
    target.mTopButton = finder.castView(view, R.id.top_button, "field 'mTopButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stateView, "field 'mStateView'");
    target.mStateView = finder.castView(view, R.id.stateView, "field 'mStateView'");
    // The top tab row and the centre tab row hold duplicate sets of tab views (the ones with
    // suffix 1 belong to the second set), and both sets are bound so the fragment can keep them in
    // step.
    view = finder.findRequiredView(source, R.id.ll_tab_top, "field 'mTopTab'");
    target.mTopTab = finder.castView(view, R.id.ll_tab_top, "field 'mTopTab'");
    view = finder.findRequiredView(source, R.id.ll_center_tab, "field 'mCenterTab'");
    target.mCenterTab = finder.castView(view, R.id.ll_center_tab, "field 'mCenterTab'");
    view = finder.findRequiredView(source, R.id.tv_idea1, "field 'tvIdea1'");
    target.tvIdea1 = finder.castView(view, R.id.tv_idea1, "field 'tvIdea1'");
    view = finder.findRequiredView(source, R.id.view_idea1, "field 'viewIdea1'");
    target.viewIdea1 = view;
    view = finder.findRequiredView(source, R.id.ll_idea1, "field 'llIdea1' and method 'onClick'");
    target.llIdea1 = finder.castView(view, R.id.ll_idea1, "field 'llIdea1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_master1, "field 'tvMaster1'");
    target.tvMaster1 = finder.castView(view, R.id.tv_master1, "field 'tvMaster1'");
    view = finder.findRequiredView(source, R.id.view_master1, "field 'viewMaster1'");
    target.viewMaster1 = view;
    view = finder.findRequiredView(source, R.id.ll_master1, "field 'llMaster1' and method 'onClick'");
    target.llMaster1 = finder.castView(view, R.id.ll_master1, "field 'llMaster1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create1, "field 'tvCreate1'");
    target.tvCreate1 = finder.castView(view, R.id.tv_create1, "field 'tvCreate1'");
    view = finder.findRequiredView(source, R.id.view_create1, "field 'viewCreate1'");
    target.viewCreate1 = view;
    view = finder.findRequiredView(source, R.id.ll_create1, "field 'llCreate1' and method 'onClick'");
    target.llCreate1 = finder.castView(view, R.id.ll_create1, "field 'llCreate1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 29 bound fields back to null so the fragment holds no views after its view is
   * gone. The fragment's async callbacks test refresh for null to detect this state.
   */
  @Override
  public void unbind(T target) {
    target.bgaBanner = null;
    target.tvIdea = null;
    target.viewIdea = null;
    target.llIdea = null;
    target.tvMaster = null;
    target.viewMaster = null;
    target.llMaster = null;
    target.tvCreate = null;
    target.viewCreate = null;
    target.llCreate = null;
    target.tvRecommend = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.rvTopic = null;
    target.refresh = null;
    target.mNestedScrollView = null;
    target.mTopButton = null;
    target.mStateView = null;
    target.mTopTab = null;
    target.mCenterTab = null;
    target.tvIdea1 = null;
    target.viewIdea1 = null;
    target.llIdea1 = null;
    target.tvMaster1 = null;
    target.viewMaster1 = null;
    target.llMaster1 = null;
    target.tvCreate1 = null;
    target.viewCreate1 = null;
    target.llCreate1 = null;
  }
}
