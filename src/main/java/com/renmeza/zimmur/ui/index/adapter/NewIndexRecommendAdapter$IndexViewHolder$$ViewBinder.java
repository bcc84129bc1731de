/*
 * Fills the title, nested list and more-area fields of a NewIndexRecommendAdapter section holder
 * from an inflated row, and nulls them again in unbind. Each view is required by id and cast to
 * its field's type, so a missing or differently typed view makes bind throw with the field named
 * in the message.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewIndexRecommendAdapter$IndexViewHolder$$ViewBinder<T extends NewIndexRecommendAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goodtitle, "field 'mTvTitle'"), R.id.tv_goodtitle, "field 'mTvTitle'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRlMore = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_more, "field 'mRlMore'"), R.id.rl_more, "field 'mRlMore'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRlMore = null;
  }
}
