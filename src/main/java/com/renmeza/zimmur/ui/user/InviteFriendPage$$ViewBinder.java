/*
 * Binds InviteFriendPage's toolbar, invite code text and invite button to their layout ids,
 * failing with the quoted field name if one is missing. unbind clears the same three fields.
 */
package com.renmeza.zimmur.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class InviteFriendPage$$ViewBinder<T extends InviteFriendPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.invite_code, "field 'inviteCode'");
    target.inviteCode = finder.castView(view, R.id.invite_code, "field 'inviteCode'");
    view = finder.findRequiredView(source, R.id.invite_invite, "field 'inviteInvite'");
    target.inviteInvite = finder.castView(view, R.id.invite_invite, "field 'inviteInvite'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.inviteCode = null;
    target.inviteInvite = null;
  }
}
