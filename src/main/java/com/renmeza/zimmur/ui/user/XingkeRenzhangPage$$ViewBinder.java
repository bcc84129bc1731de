/*
 * Attaches the page's layout views to its fields and routes their clicks. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target. For fifteen of the
 * eighteen views it also installs a debouncing listener that forwards to target.onClick, where one
 * switch on the view id picks the action. unbind sets the same eighteen fields back to null. Every
 * lookup is a required one, so each id must exist in the layout that is being bound.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;

/**
 * T is bounded by the page type so the binder can assign its package-private fields directly. That
 * works only because this class lives in the same package as the page.
 */
public class XingkeRenzhangPage$$ViewBinder<T extends XingkeRenzhangPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns one field per id and installs a listener where needed. The string passed with each id
   * describes the field, plus the click method where there is one, and ButterKnife uses it in the
   * failure raised when that view is missing.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast with the same id again when it is
    // stored into its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.xingkerenzheng_nickname, "field 'xingkerenzhengNickname' and method 'onClick'");
    target.xingkerenzhengNickname = finder.castView(view, R.id.xingkerenzheng_nickname, "field 'xingkerenzhengNickname'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onClick once. Every listener in
    // this method forwards the clicked view itself, which lets onClick tell the rows apart by
    // getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_zhiye, "field 'xingkerenzhengZhiye' and method 'onClick'");
    target.xingkerenzhengZhiye = finder.castView(view, R.id.xingkerenzheng_zhiye, "field 'xingkerenzhengZhiye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_birth, "field 'xingkerenzhengBirth' and method 'onClick'");
    target.xingkerenzhengBirth = finder.castView(view, R.id.xingkerenzheng_birth, "field 'xingkerenzhengBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_xueli, "field 'xingkerenzhengXueli' and method 'onClick'");
    target.xingkerenzhengXueli = finder.castView(view, R.id.xingkerenzheng_xueli, "field 'xingkerenzhengXueli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_marriageStatus, "field 'xingkerenzhengMarriageStatus' and method 'onClick'");
    target.xingkerenzhengMarriageStatus = finder.castView(view, R.id.xingkerenzheng_marriageStatus, "field 'xingkerenzhengMarriageStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_city, "field 'xingkerenzhengCity' and method 'onClick'");
    target.xingkerenzhengCity = finder.castView(view, R.id.xingkerenzheng_city, "field 'xingkerenzhengCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_shengao, "field 'xingkerenzhengShengao' and method 'onClick'");
    target.xingkerenzhengShengao = finder.castView(view, R.id.xingkerenzheng_shengao, "field 'xingkerenzhengShengao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_jingwei, "field 'xingkerenzhengJingwei' and method 'onClick'");
    target.xingkerenzhengJingwei = finder.castView(view, R.id.xingkerenzheng_jingwei, "field 'xingkerenzhengJingwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_jiankuan, "field 'xingkerenzhengJiankuan' and method 'onClick'");
    target.xingkerenzhengJiankuan = finder.castView(view, R.id.xingkerenzheng_jiankuan, "field 'xingkerenzhengJiankuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_xiongwei, "field 'xingkerenzhengXiongwei' and method 'onClick'");
    target.xingkerenzhengXiongwei = finder.castView(view, R.id.xingkerenzheng_xiongwei, "field 'xingkerenzhengXiongwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_yaowei, "field 'xingkerenzhengYaowei' and method 'onClick'");
    target.xingkerenzhengYaowei = finder.castView(view, R.id.xingkerenzheng_yaowei, "field 'xingkerenzhengYaowei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_tunwei, "field 'xingkerenzhengTunwei' and method 'onClick'");
    target.xingkerenzhengTunwei = finder.castView(view, R.id.xingkerenzheng_tunwei, "field 'xingkerenzhengTunwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The photo and card rows share one branch in onClick; that branch reads the id of the
    // forwarded view to choose between photo and card request codes.
    view = finder.findRequiredView(source, R.id.xingkerenzheng_photo, "field 'xingkerenzhengPhoto' and method 'onClick'");
    target.xingkerenzhengPhoto = finder.castView(view, R.id.xingkerenzheng_photo, "field 'xingkerenzhengPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xingkerenzheng_card, "field 'xingkerenzhengCard' and method 'onClick'");
    target.xingkerenzhengCard = finder.castView(view, R.id.xingkerenzheng_card, "field 'xingkerenzhengCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The picture layout and the agreement check box get no listener here. The page adds previews
    // to the layout in code and watches the check box through RxCompoundButton.
    view = finder.findRequiredView(source, R.id.xingkerenzheng_picLayout, "field 'xingkerenzhengPicLayout'");
    target.xingkerenzhengPicLayout = finder.castView(view, R.id.xingkerenzheng_picLayout, "field 'xingkerenzhengPicLayout'");
    view = finder.findRequiredView(source, R.id.xingkerenzheng_agreement, "field 'xingkerenzhengAgreement'");
    target.xingkerenzhengAgreement = finder.castView(view, R.id.xingkerenzheng_agreement, "field 'xingkerenzhengAgreement'");
    // XingkeRenzhangPage.onClick has no case for this id, so the click forwarded from here reaches
    // no branch of its switch. Submission is set up separately in initPage.
    view = finder.findRequiredView(source, R.id.xingkerenzheng_commit, "field 'xingkerenzhengCommit' and method 'onClick'");
    target.xingkerenzhengCommit = finder.castView(view, R.id.xingkerenzheng_commit, "field 'xingkerenzhengCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every bound field so the page object stops referring to the views. The click listeners
   * set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.xingkerenzhengNickname = null;
    target.xingkerenzhengZhiye = null;
    target.xingkerenzhengBirth = null;
    target.xingkerenzhengXueli = null;
    target.xingkerenzhengMarriageStatus = null;
    target.xingkerenzhengCity = null;
    target.xingkerenzhengShengao = null;
    target.xingkerenzhengJingwei = null;
    target.xingkerenzhengJiankuan = null;
    target.xingkerenzhengXiongwei = null;
    target.xingkerenzhengYaowei = null;
    target.xingkerenzhengTunwei = null;
    target.xingkerenzhengPhoto = null;
    target.xingkerenzhengCard = null;
    target.xingkerenzhengPicLayout = null;
    target.xingkerenzhengAgreement = null;
    target.xingkerenzhengCommit = null;
  }
}
