/*
 * Wires the ten view fields of YijiangIndexAdapter.ViewHolder to views of the designer row layout
 * when the holder constructor calls ButterKnife.bind, and sets the same ten fields back to null on
 * unbind.
 */
package com.renmeza.zimmur.ui.yijiang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class YijiangIndexAdapter$ViewHolder$$ViewBinder<T extends YijiangIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the id is first found as a required view, which fails with an error naming the
   * field if the layout lacks it. The view is then cast to the field's declared type, such as the
   * rounded head image, the follow CheckBox or the horizontal goods scroller.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yijiang_head, "field 'yijiangHead'");
    target.yijiangHead = finder.castView(view, R.id.yijiang_head, "field 'yijiangHead'");
    view = finder.findRequiredView(source, R.id.yijiang_zhiye, "field 'yijiangZhiye'");
    target.yijiangZhiye = finder.castView(view, R.id.yijiang_zhiye, "field 'yijiangZhiye'");
    view = finder.findRequiredView(source, R.id.yijiang_username, "field 'yijiangUsername'");
    target.yijiangUsername = finder.castView(view, R.id.yijiang_username, "field 'yijiangUsername'");
    view = finder.findRequiredView(source, R.id.yijiang_tags, "field 'yijiangTags'");
    target.yijiangTags = finder.castView(view, R.id.yijiang_tags, "field 'yijiangTags'");
    view = finder.findRequiredView(source, R.id.yijiang_guanzhucount, "field 'yijiangGuanzhucount'");
    target.yijiangGuanzhucount = finder.castView(view, R.id.yijiang_guanzhucount, "field 'yijiangGuanzhucount'");
    view = finder.findRequiredView(source, R.id.yijiang_salescount, "field 'yijiangSalescount'");
    target.yijiangSalescount = finder.castView(view, R.id.yijiang_salescount, "field 'yijiangSalescount'");
    view = finder.findRequiredView(source, R.id.yijiang_goodsnum, "field 'yijiangGoodsnum'");
    target.yijiangGoodsnum = finder.castView(view, R.id.yijiang_goodsnum, "field 'yijiangGoodsnum'");
    view = finder.findRequiredView(source, R.id.yijiang_guanzhu, "field 'yijiangGuanzhu'");
    target.yijiangGuanzhu = finder.castView(view, R.id.yijiang_guanzhu, "field 'yijiangGuanzhu'");
    view = finder.findRequiredView(source, R.id.yijiang_main, "field 'yijiangMain'");
    target.yijiangMain = finder.castView(view, R.id.yijiang_main, "field 'yijiangMain'");
    view = finder.findRequiredView(source, R.id.yijiang_goodLayout, "field 'yijiangGoodLayout'");
    target.yijiangGoodLayout = finder.castView(view, R.id.yijiang_goodLayout, "field 'yijiangGoodLayout'");
  }

  /**
   * Unbind nulls every field bound above, so a holder kept after unbinding no longer holds on to
   * its views; bind must run again before the fields are used.
   */
  @Override public void unbind(T target) {
    target.yijiangHead = null;
    target.yijiangZhiye = null;
    target.yijiangUsername = null;
    target.yijiangTags = null;
    target.yijiangGuanzhucount = null;
    target.yijiangSalescount = null;
    target.yijiangGoodsnum = null;
    target.yijiangGuanzhu = null;
    target.yijiangMain = null;
    target.yijiangGoodLayout = null;
  }
}
