/*
 * Wires the views of the chima update screen into the fields of a ChimaUpdatePage: bind looks up
 * each required view by its resource id in source, casts it to the field's type and stores it on
 * the target, and unbind sets the same nine fields back to null. bind has to run after the page's
 * layout is in place, since every lookup is required.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;

public class ChimaUpdatePage$$ViewBinder<T extends com.renmeza.zimmur.ui.user.ChimaUpdatePage> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails with an error naming the field when its id is absent from
   * source, and castView fails the same way when the view has another type, so a layout that lacks
   * any one of these ids stops the bind instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.chima_update_name, "field 'chimaUpdateName'");
    target.chimaUpdateName = (UserInfoItem) finder.castView(view, R.id.chima_update_name, "field 'chimaUpdateName'");
    view = finder.findRequiredView(source, R.id.chima_update_shengao, "field 'chimaUpdateShengao'");
    target.chimaUpdateShengao = (UserInfoItem) finder.castView(view, R.id.chima_update_shengao, "field 'chimaUpdateShengao'");
    view = finder.findRequiredView(source, R.id.chima_update_jingwei, "field 'chimaUpdateJingwei'");
    target.chimaUpdateJingwei = (UserInfoItem) finder.castView(view, R.id.chima_update_jingwei, "field 'chimaUpdateJingwei'");
    view = finder.findRequiredView(source, R.id.chima_update_jiankuan, "field 'chimaUpdateJiankuan'");
    target.chimaUpdateJiankuan = (UserInfoItem) finder.castView(view, R.id.chima_update_jiankuan, "field 'chimaUpdateJiankuan'");
    view = finder.findRequiredView(source, R.id.chima_update_xiongwei, "field 'chimaUpdateXiongwei'");
    target.chimaUpdateXiongwei = (UserInfoItem) finder.castView(view, R.id.chima_update_xiongwei, "field 'chimaUpdateXiongwei'");
    view = finder.findRequiredView(source, R.id.chima_update_yaowei, "field 'chimaUpdateYaowei'");
    target.chimaUpdateYaowei = (UserInfoItem) finder.castView(view, R.id.chima_update_yaowei, "field 'chimaUpdateYaowei'");
    view = finder.findRequiredView(source, R.id.chima_update_tunwei, "field 'chimaUpdateTunwei'");
    target.chimaUpdateTunwei = (UserInfoItem) finder.castView(view, R.id.chima_update_tunwei, "field 'chimaUpdateTunwei'");
    view = finder.findRequiredView(source, R.id.chima_update_save, "field 'chimaUpdateSave'");
    target.chimaUpdateSave = (Button) finder.castView(view, R.id.chima_update_save, "field 'chimaUpdateSave'");
  }

  /**
   * Clears exactly the fields bind set, so the target holds none of the views after unbinding and
   * any later access to them sees null.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.chimaUpdateName = null;
    target.chimaUpdateShengao = null;
    target.chimaUpdateJingwei = null;
    target.chimaUpdateJiankuan = null;
    target.chimaUpdateXiongwei = null;
    target.chimaUpdateYaowei = null;
    target.chimaUpdateTunwei = null;
    target.chimaUpdateSave = null;
  }
}
