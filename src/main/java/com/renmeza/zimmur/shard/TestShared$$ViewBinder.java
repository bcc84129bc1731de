/*
 * Connects TestShared's five Button fields to views in its layout. bind looks up each id in source
 * and casts the result into the matching target field. unbind sets the same five fields back to
 * null. The ids and field names must match the @Bind annotations in TestShared.
 */
package com.renmeza.zimmur.shard;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class TestShared$$ViewBinder<T extends TestShared> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // a layout without this button cannot bind.
    view = finder.findRequiredView(source, R.id.weixinshared, "field 'weixinshared'");
    target.weixinshared = finder.castView(view, R.id.weixinshared, "field 'weixinshared'");
    view = finder.findRequiredView(source, R.id.weiboshared, "field 'weiboshared'");
    target.weiboshared = finder.castView(view, R.id.weiboshared, "field 'weiboshared'");
    view = finder.findRequiredView(source, R.id.showSharedBroad, "field 'showSharedBroad'");
    target.showSharedBroad = finder.castView(view, R.id.showSharedBroad, "field 'showSharedBroad'");
    view = finder.findRequiredView(source, R.id.weixinAuth, "field 'weixinAuth'");
    target.weixinAuth = finder.castView(view, R.id.weixinAuth, "field 'weixinAuth'");
    view = finder.findRequiredView(source, R.id.weiboAuth, "field 'weiboAuth'");
    target.weiboAuth = finder.castView(view, R.id.weiboAuth, "field 'weiboAuth'");
  }

  /**
   * Nulling the fields drops the target's references to the views, so any later access to them
   * hits null.
   */
  @Override public void unbind(T target) {
    target.weixinshared = null;
    target.weiboshared = null;
    target.showSharedBroad = null;
    target.weixinAuth = null;
    target.weiboAuth = null;
  }
}
