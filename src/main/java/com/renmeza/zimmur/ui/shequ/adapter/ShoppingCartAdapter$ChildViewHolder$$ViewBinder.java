/*
 * Wires the views of one shopping-cart goods item into the fields of a
 * ShoppingCartAdapter.ChildViewHolder, and clears them again. bind looks up each view by its
 * resource id inside the given source view and stores it in the matching field, cast to that
 * field's type. unbind sets the same sixteen fields back to null. ButterKnife.bind on a
 * ChildViewHolder is served by this binder, so a field added with @Bind needs a matching pair of
 * lines here and a null in unbind.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class ShoppingCartAdapter$ChildViewHolder$$ViewBinder<T extends com.renmeza.zimmur.ui.shequ.adapter.ShoppingCartAdapter.ChildViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks an id, findRequiredView fails with a message
   * naming the quoted field. castView fails the same way when the view is not of the field's type.
   * The source is the item_shoppingcart_child view passed to the ChildViewHolder constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shoppingCart_child_check_text, "field 'mShopingCheckText'");
    target.mShopingCheckText = finder.castView(view, R.id.shoppingCart_child_check_text, "field 'mShopingCheckText'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_check, "field 'shoppingCartChildCheck'");
    target.shoppingCartChildCheck = finder.castView(view, R.id.shoppingCart_child_check, "field 'shoppingCartChildCheck'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_image, "field 'shoppingCartChildImage'");
    target.shoppingCartChildImage = finder.castView(view, R.id.shoppingCart_child_image, "field 'shoppingCartChildImage'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_title, "field 'shoppingCartChildTitle'");
    target.shoppingCartChildTitle = finder.castView(view, R.id.shoppingCart_child_title, "field 'shoppingCartChildTitle'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_color, "field 'shoppingCartChildColor'");
    target.shoppingCartChildColor = finder.castView(view, R.id.shoppingCart_child_color, "field 'shoppingCartChildColor'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_size, "field 'shoppingCartChildSize'");
    target.shoppingCartChildSize = finder.castView(view, R.id.shoppingCart_child_size, "field 'shoppingCartChildSize'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_price, "field 'shoppingCartChildPrice'");
    target.shoppingCartChildPrice = finder.castView(view, R.id.shoppingCart_child_price, "field 'shoppingCartChildPrice'");
    view = finder.findRequiredView(source, R.id.goods_goodsCount, "field 'goodsInfoGoodsCount'");
    target.goodsInfoGoodsCount = finder.castView(view, R.id.goods_goodsCount, "field 'goodsInfoGoodsCount'");
    view = finder.findRequiredView(source, R.id.shoppingCart_child_checkLayout, "field 'shoppingCartChildCheckLayout'");
    target.shoppingCartChildCheckLayout = finder.castView(view, R.id.shoppingCart_child_checkLayout, "field 'shoppingCartChildCheckLayout'");
    // R.id.main is also used in the designer row layout. The search starts at source, so it finds
    // the goods item's own main view, which is a RelativeLayout on this holder.
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.goods_info_goodsCount, "field 'mGoodEditCount'");
    target.mGoodEditCount = finder.castView(view, R.id.goods_info_goodsCount, "field 'mGoodEditCount'");
    view = finder.findRequiredView(source, R.id.goods_add, "field 'mGoodAdd'");
    target.mGoodAdd = finder.castView(view, R.id.goods_add, "field 'mGoodAdd'");
    view = finder.findRequiredView(source, R.id.goods_reduce, "field 'mGoodReduce'");
    target.mGoodReduce = finder.castView(view, R.id.goods_reduce, "field 'mGoodReduce'");
    view = finder.findRequiredView(source, R.id.tvDel, "field 'mDel'");
    target.mDel = finder.castView(view, R.id.tvDel, "field 'mDel'");
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'mRlGood'");
    target.mRlGood = finder.castView(view, R.id.rl_goods, "field 'mRlGood'");
    view = finder.findRequiredView(source, R.id.rlEditStatus, "field 'mRlEdit'");
    target.mRlEdit = finder.castView(view, R.id.rlEditStatus, "field 'mRlEdit'");
  }

  /**
   * Drops every view reference so the holder stops pointing at the inflated item. The holder must
   * be bound again before any of these fields is used.
   */
  @Override public void unbind(T target) {
    target.mShopingCheckText = null;
    target.shoppingCartChildCheck = null;
    target.shoppingCartChildImage = null;
    target.shoppingCartChildTitle = null;
    target.shoppingCartChildColor = null;
    target.shoppingCartChildSize = null;
    target.shoppingCartChildPrice = null;
    target.goodsInfoGoodsCount = null;
    target.shoppingCartChildCheckLayout = null;
    target.main = null;
    target.mGoodEditCount = null;
    target.mGoodAdd = null;
    target.mGoodReduce = null;
    target.mDel = null;
    target.mRlGood = null;
    target.mRlEdit = null;
  }
}
