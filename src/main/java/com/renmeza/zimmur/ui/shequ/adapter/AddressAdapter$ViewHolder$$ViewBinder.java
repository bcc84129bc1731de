/*
 * Connects each view of an address row to its field in AddressAdapter.ViewHolder by resource id,
 * and lets go of those views again. ButterKnife finds this class by name when the holder calls
 * ButterKnife.bind, so bind runs once per created holder.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing under source, and the quoted text names the
    // field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'");
    target.mTvPeople = finder.castView(view, R.id.tv_people, "field 'mTvPeople'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    // The id tv_change fills the field dizhiUpdate, so renaming either one means changing both
    // strings here too.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'dizhiUpdate'");
    target.dizhiUpdate = finder.castView(view, R.id.tv_change, "field 'dizhiUpdate'");
  }

  /**
   * Clears every bound field so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvCheck = null;
    target.mTvPeople = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.main = null;
    target.dizhiUpdate = null;
  }
}
