/*
 * Copies views from the inflated layout into the eleven view fields of PersonDesignPage and clears
 * them again. bind looks up each resource id with findRequiredView, then castView converts the
 * view to the field's declared type. unbind sets every one of those fields back to null, so the
 * page stops holding views after teardown.
 */
package com.renmeza.zimmur.ui.yijiang;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class PersonDesignPage$$ViewBinder<T extends PersonDesignPage> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, such as an Activity or a View. The quoted text only
   * names the field in the error raised when an id is missing or the view has the wrong type, so a
   * layout lacking any of these ids makes binding fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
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
    // The follow control is bound as a CheckBox, so the view with this id must be a CheckBox or
    // castView fails.
    view = finder.findRequiredView(source, R.id.yijiang_guanzhu, "field 'yijiangGuanzhu'");
    target.yijiangGuanzhu = finder.castView(view, R.id.yijiang_guanzhu, "field 'yijiangGuanzhu'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Nulls the same eleven fields that bind set; after this call, any use of them in the page meets
   * null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.yijiangHead = null;
    target.yijiangZhiye = null;
    target.yijiangUsername = null;
    target.yijiangTags = null;
    target.yijiangGuanzhucount = null;
    target.yijiangSalescount = null;
    target.yijiangGoodsnum = null;
    target.yijiangGuanzhu = null;
    target.tablayout = null;
    target.pager = null;
  }
}
