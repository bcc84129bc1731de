/*
 * Connects the views of the shequ_fabu screen to the fields of a ShequFabuPage, under
 * ButterKnife's generated-binder contract. bind looks up each view by its resource id in the
 * source, casts it to the field's widget type and stores it on the target. unbind later clears the
 * same eleven fields. bind must run before the page reads any of those fields, and unbind is its
 * counterpart.
 */
package com.renmeza.zimmur.ui.shequ;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

/**
 * The type bound lets one binder serve ShequFabuPage or any subclass, since every field it writes
 * is declared there.
 */
public class ShequFabuPage$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.ShequFabuPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view that must exist and then casts it to the field's type. The
   * quoted text names the field, so a missing id or a wrong widget class fails with a message that
   * points to that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_addpic, "field 'shequFabuAddpic'");
    target.shequFabuAddpic = (ImageView) finder.castView(view, R.id.shequ_fabu_addpic, "field 'shequFabuAddpic'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_title, "field 'shequFabuTitle'");
    target.shequFabuTitle = (EditText) finder.castView(view, R.id.shequ_fabu_title, "field 'shequFabuTitle'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_content, "field 'shequFabuContent'");
    target.shequFabuContent = (EditText) finder.castView(view, R.id.shequ_fabu_content, "field 'shequFabuContent'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_reward, "field 'shequFabuReward'");
    target.shequFabuReward = (EditText) finder.castView(view, R.id.shequ_fabu_reward, "field 'shequFabuReward'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_piclayout, "field 'shequFabuPiclayout'");
    target.shequFabuPiclayout = (GridLayout) finder.castView(view, R.id.shequ_fabu_piclayout, "field 'shequFabuPiclayout'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_rewardLayout, "field 'shequFabuRewardLayout'");
    target.shequFabuRewardLayout = (LinearLayout) finder.castView(view, R.id.shequ_fabu_rewardLayout, "field 'shequFabuRewardLayout'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_addGoods, "field 'shequFabuAddGoods'");
    target.shequFabuAddGoods = (ImageView) finder.castView(view, R.id.shequ_fabu_addGoods, "field 'shequFabuAddGoods'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_goodsLayout, "field 'shequFabuGoodsLayout'");
    target.shequFabuGoodsLayout = (GridLayout) finder.castView(view, R.id.shequ_fabu_goodsLayout, "field 'shequFabuGoodsLayout'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_addGoodsLayout, "field 'shequFabuAddGoodsLayout'");
    target.shequFabuAddGoodsLayout = (LinearLayout) finder.castView(view, R.id.shequ_fabu_addGoodsLayout, "field 'shequFabuAddGoodsLayout'");
    view = finder.findRequiredView(source, R.id.shequ_fabu_commit, "field 'shequFabuCommit'");
    target.shequFabuCommit = (Button) finder.castView(view, R.id.shequ_fabu_commit, "field 'shequFabuCommit'");
  }

  /**
   * Nulling every bound field means the page holds no view references after unbinding, so reading
   * a field after this yields null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.shequFabuAddpic = null;
    target.shequFabuTitle = null;
    target.shequFabuContent = null;
    target.shequFabuReward = null;
    target.shequFabuPiclayout = null;
    target.shequFabuRewardLayout = null;
    target.shequFabuAddGoods = null;
    target.shequFabuGoodsLayout = null;
    target.shequFabuAddGoodsLayout = null;
    target.shequFabuCommit = null;
  }
}
