/*
 * Wires the user fragment's avatar, nickname and menu rows from its view hierarchy and sends every
 * row click to the fragment's single onViewClicked handler. bind finds each view by id and fails
 * with the quoted field or method name when it is missing. Each found view is cast into its field,
 * and clickable ones also get a debouncing click listener. Nine views are kept as fields and
 * eleven get listeners: the nickname gets no listener, and the service order, message and tv_dyc
 * rows get a listener but no field. unbind nulls the nine fields and leaves the listeners on the
 * views.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class UserFragment$$ViewBinder<T extends com.renmeza.zimmur.ui.user.UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each clickable view, so the same instance receives both the field
    // cast and the listener.
    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = finder.findRequiredView(source, R.id.user_head, "field 'mUserHead' and method 'onViewClicked'");
    target.mUserHead = (RoundedImageView) finder.castView(view, R.id.user_head, "field 'mUserHead'");
    // The listener passes the clicked view itself, so onViewClicked tells the rows apart by view
    // id, and the debouncing base class ignores a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The nickname is bound as a field only and has no click handling.
    target.mUserNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_nickname, "field 'mUserNickname'"), R.id.user_nickname, "field 'mUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'onViewClicked'");
    target.mTvOrder = (TextView) finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Like the avatar and order rows, this row is bound both as a field and for clicks.
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onViewClicked'");
    target.mTvCoupon = (TextView) finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = (TextView) finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_watchful, "field 'mTvWatchful' and method 'onViewClicked'");
    target.mTvWatchful = (TextView) finder.castView(view, R.id.tv_watchful, "field 'mTvWatchful'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService' and method 'onViewClicked'");
    target.mTvService = (TextView) finder.castView(view, R.id.tv_service, "field 'mTvService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'onViewClicked'");
    target.mTvSet = (TextView) finder.castView(view, R.id.tv_set, "field 'mTvSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // This row and the next two are bound for clicks only, so they set no field and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_serviceorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dyc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the anonymous listeners stay on the views and still capture the
    // target.
    target.mUserHead = null;
    target.mUserNickname = null;
    target.mTvOrder = null;
    target.mTvCoupon = null;
    target.mTvAddress = null;
    target.mTvCollect = null;
    target.mTvWatchful = null;
    target.mTvService = null;
    target.mTvSet = null;
  }
}
