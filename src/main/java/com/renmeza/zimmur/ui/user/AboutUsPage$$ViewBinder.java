/*
 * Looks up AboutUsPage's toolbar and its four UserInfoItem rows by id and assigns them to the
 * page's fields, casting each view to its declared type. unbind nulls the same five fields so the
 * page no longer holds its views.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;

public class AboutUsPage$$ViewBinder<T extends com.renmeza.zimmur.ui.user.AboutUsPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.aboutus_currentversion, "field 'aboutusCurrentversion'");
    target.aboutusCurrentversion = finder.castView(view, R.id.aboutus_currentversion, "field 'aboutusCurrentversion'");
    view = finder.findRequiredView(source, R.id.aboutus_updateversion, "field 'aboutusUpdateversion'");
    target.aboutusUpdateversion = finder.castView(view, R.id.aboutus_updateversion, "field 'aboutusUpdateversion'");
    view = finder.findRequiredView(source, R.id.aboutus_help, "field 'aboutusHelp'");
    target.aboutusHelp = finder.castView(view, R.id.aboutus_help, "field 'aboutusHelp'");
    // Every lookup here is required, so a layout lacking any of these ids fails at bind time
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.aboutus_pingfen, "field 'aboutusPingfen'");
    target.aboutusPingfen = finder.castView(view, R.id.aboutus_pingfen, "field 'aboutusPingfen'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.aboutusCurrentversion = null;
    target.aboutusUpdateversion = null;
    target.aboutusHelp = null;
    target.aboutusPingfen = null;
  }
}
