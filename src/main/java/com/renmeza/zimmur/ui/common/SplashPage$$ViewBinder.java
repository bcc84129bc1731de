/*
 * Binds SplashPage's splash banner by its required id, so bind fails with the quoted field name if
 * the id is absent; unbind clears the field.
 */
package com.renmeza.zimmur.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.renmeza.zimmur.R;

public class SplashPage$$ViewBinder<T extends com.renmeza.zimmur.ui.common.SplashPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash, "field 'splash'");
    target.splash = (ConvenientBanner) finder.castView(view, R.id.splash, "field 'splash'");
  }

  @Override
  public void unbind(T target) {
    target.splash = null;
  }
}
