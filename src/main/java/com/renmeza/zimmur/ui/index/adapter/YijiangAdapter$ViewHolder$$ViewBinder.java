/*
 * Fills YijiangAdapter.ViewHolder from a row view: the title TextView and the nested RecyclerView
 * are looked up by id, cast to their field types and stored; unbind sets both fields back to null.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangAdapter$ViewHolder$$ViewBinder<T extends YijiangAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_goodtitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_yijiang, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_yijiang, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
