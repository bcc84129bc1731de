/*
 * Fills the five view fields of a JiadingIndexAdapter.ViewHolder from an item_jiading row, looking
 * each one up by id and casting it to the field's type. A missing id fails with the field name in
 * the message. unbind sets all five fields back to null.
 */
package com.renmeza.zimmur.ui.jiading.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class JiadingIndexAdapter$ViewHolder$$ViewBinder<T extends JiadingIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast, so a view of the wrong type fails at the cast with the
    // same field name.
    view = finder.findRequiredView(source, R.id.jiading_goods_image, "field 'jiadingGoodsImage'");
    target.jiadingGoodsImage = finder.castView(view, R.id.jiading_goods_image, "field 'jiadingGoodsImage'");
    view = finder.findRequiredView(source, R.id.jiading_goods_hot, "field 'jiadingGoodsHot'");
    target.jiadingGoodsHot = finder.castView(view, R.id.jiading_goods_hot, "field 'jiadingGoodsHot'");
    view = finder.findRequiredView(source, R.id.jiading_goods_title, "field 'jiadingGoodsTitle'");
    target.jiadingGoodsTitle = finder.castView(view, R.id.jiading_goods_title, "field 'jiadingGoodsTitle'");
    view = finder.findRequiredView(source, R.id.jiading_goods_zhiyeAndNameAndDingzhicount, "field 'jiadingGoodsZhiyeAndNameAndDingzhicount'");
    target.jiadingGoodsZhiyeAndNameAndDingzhicount = finder.castView(view, R.id.jiading_goods_zhiyeAndNameAndDingzhicount, "field 'jiadingGoodsZhiyeAndNameAndDingzhicount'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
  }

  @Override public void unbind(T target) {
    target.jiadingGoodsImage = null;
    target.jiadingGoodsHot = null;
    target.jiadingGoodsTitle = null;
    target.jiadingGoodsZhiyeAndNameAndDingzhicount = null;
    target.main = null;
  }
}
