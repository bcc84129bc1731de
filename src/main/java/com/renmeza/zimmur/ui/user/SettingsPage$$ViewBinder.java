/*
 * Connects a SettingsPage to the views of its inflated layout. bind looks up each required view by
 * resource id through the Finder and casts it into the matching field of the target. Clickable
 * views also get a DebouncingOnClickListener that forwards every tap to the single target.onClick,
 * which tells the views apart by id. unbind sets the same eighteen fields back to null. It does
 * not remove the listeners it installed, so they stay on the views.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserHeadItem;
import com.renmeza.zimmur.widget.UserInfoItem;

/**
 * T is bounded by SettingsPage, so the binder can also bind to a subclass instance. It writes
 * directly to the target's package-private fields, which is why it sits in the same package.
 */
public class SettingsPage$$ViewBinder<T extends SettingsPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so reusing
    // view does not affect the listeners already created.
    View view;
    view = finder.findRequiredView(source, R.id.user_head_item, "field 'mUserHeadItem' and method 'onClick'");
    target.mUserHeadItem = finder.castView(view, R.id.user_head_item, "field 'mUserHeadItem'");
    // DebouncingOnClickListener drops repeated taps that arrive before it re-arms, which keeps a
    // double tap from opening a page or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable row funnels into the same target.onClick(View). That method switches on
        // view.getId(), so a new clickable id also needs a case there.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_username, "field 'mSettingsUsername' and method 'onClick'");
    target.mSettingsUsername = finder.castView(view, R.id.settings_username, "field 'mSettingsUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_signature, "field 'mSettingsSignature' and method 'onClick'");
    target.mSettingsSignature = finder.castView(view, R.id.settings_signature, "field 'mSettingsSignature'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // settings_user is bound as a field only and gets no listener, so tapping it does nothing
    // through this binder.
    view = finder.findRequiredView(source, R.id.settings_user, "field 'mSettingsUser'");
    target.mSettingsUser = finder.castView(view, R.id.settings_user, "field 'mSettingsUser'");
    view = finder.findRequiredView(source, R.id.settings_help, "field 'mSettingsHelp' and method 'onClick'");
    target.mSettingsHelp = finder.castView(view, R.id.settings_help, "field 'mSettingsHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_weixin, "field 'mSettingsWeixin' and method 'onClick'");
    target.mSettingsWeixin = finder.castView(view, R.id.settings_weixin, "field 'mSettingsWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_weibo, "field 'mSettingsWeibo' and method 'onClick'");
    target.mSettingsWeibo = finder.castView(view, R.id.settings_weibo, "field 'mSettingsWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_qq, "field 'mSettingsQq' and method 'onClick'");
    target.mSettingsQq = finder.castView(view, R.id.settings_qq, "field 'mSettingsQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // toolbar, settingsInvite, settingsNormalSetting, settingsClearCaches and settingsService get
    // fields but no listeners here. The page attaches its own handlers to the clear-cache and
    // service rows at runtime.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.settings_invite, "field 'settingsInvite'");
    target.settingsInvite = finder.castView(view, R.id.settings_invite, "field 'settingsInvite'");
    view = finder.findRequiredView(source, R.id.settings_normalSetting, "field 'settingsNormalSetting'");
    target.settingsNormalSetting = finder.castView(view, R.id.settings_normalSetting, "field 'settingsNormalSetting'");
    view = finder.findRequiredView(source, R.id.settings_contactUs, "field 'settingsContactUs' and method 'onClick'");
    target.settingsContactUs = finder.castView(view, R.id.settings_contactUs, "field 'settingsContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_clearCaches, "field 'settingsClearCaches'");
    target.settingsClearCaches = finder.castView(view, R.id.settings_clearCaches, "field 'settingsClearCaches'");
    view = finder.findRequiredView(source, R.id.settings_aboutus, "field 'settingsAboutus' and method 'onClick'");
    target.settingsAboutus = finder.castView(view, R.id.settings_aboutus, "field 'settingsAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_feedback, "field 'settingsFeedback' and method 'onClick'");
    target.settingsFeedback = finder.castView(view, R.id.settings_feedback, "field 'settingsFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_service, "field 'settingsService'");
    target.settingsService = finder.castView(view, R.id.settings_service, "field 'settingsService'");
    view = finder.findRequiredView(source, R.id.settings_exit, "field 'settingsExit' and method 'onClick'");
    target.settingsExit = finder.castView(view, R.id.settings_exit, "field 'settingsExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mivBg'");
    target.mivBg = finder.castView(view, R.id.iv_bg, "field 'mivBg'");
    // settings_changepwd has a listener but no field, so the page can react to taps on it without
    // holding a reference to the view.
    view = finder.findRequiredView(source, R.id.settings_changepwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // r1_bg is likewise listener-only. Its taps reach the onClick case that starts the
    // background-photo flow.
    view = finder.findRequiredView(source, R.id.r1_bg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the target drop its references to the view hierarchy after unbind;
    // any later access to these fields will then see null.
    target.mUserHeadItem = null;
    target.mSettingsUsername = null;
    target.mSettingsSignature = null;
    target.mSettingsUser = null;
    target.mSettingsHelp = null;
    target.mSettingsWeixin = null;
    target.mSettingsWeibo = null;
    target.mSettingsQq = null;
    target.toolbar = null;
    target.settingsInvite = null;
    target.settingsNormalSetting = null;
    target.settingsContactUs = null;
    target.settingsClearCaches = null;
    target.settingsAboutus = null;
    target.settingsFeedback = null;
    target.settingsService = null;
    target.settingsExit = null;
    target.mivBg = null;
  }
}
