/*
 * Connects the designer detail page's eleven view fields to their layout views and clears them on
 * unbind. Four of those views also get click listeners: back, search, shop and the "more" row.
 * Each listener forwards the tapped view to the page's single onViewClicked handler, which tells
 * them apart by id. Missing ids fail inside findRequiredView with a message naming the field and,
 * where relevant, the method.
 */
package com.renmeza.zimmur.ui.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class DesignerDetailPage$$ViewBinder<T extends DesignerDetailPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the method as well as the field, so a missing iv_back produces an
    // error that mentions both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the next main-loop pass, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title, name, description, text views and lists are only bound; they get no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'mIvShop' and method 'onViewClicked'");
    target.mIvShop = finder.castView(view, R.id.iv_shop, "field 'mIvShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    // The "more" row gets a listener like the header buttons, and it too calls onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onViewClicked'");
    target.mRlMore = finder.castView(view, R.id.rl_more, "field 'mRlMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_topic, "field 'mRvTopic'");
    target.mRvTopic = finder.castView(view, R.id.rv_topic, "field 'mRvTopic'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views, which are
   * discarded with the page.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mIvShop = null;
    target.mRvImage = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mRecyclerView = null;
    target.mTvMore = null;
    target.mRlMore = null;
    target.mRvTopic = null;
  }
}
