/*
 * Connects NewSearchAdapter.IndexViewHolder to its layout. bind finds tv_content and stores it in
 * mTextView, failing with the field's name if the view is absent, and unbind clears the reference.
 */
package com.renmeza.zimmur.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class NewSearchAdapter$IndexViewHolder$$ViewBinder<T extends NewSearchAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
      target.mTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content,"field 'mTextView'"),R.id.tv_content,"field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mTextView = null;
  }
}
