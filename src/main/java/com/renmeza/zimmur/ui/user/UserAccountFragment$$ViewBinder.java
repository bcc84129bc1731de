/*
 * Looks up each of the six views that UserAccountFragment marks with @Bind in the inflated layout
 * and assigns them to its package-private fields, then clears those fields again on unbind.
 * ButterKnife.bind(this, mainView) in onCreateView runs bind, and ButterKnife.unbind in
 * onDestroyView runs unbind.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;

public class UserAccountFragment$$ViewBinder<T extends UserAccountFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source, and
        // castView throws when the view is not of the field's type; the quoted field description
        // only appears in those error messages.
        view = finder.findRequiredView(source, R.id.user_account_title, "field 'userAccountTitle'");
        target.userAccountTitle = finder.castView(view, R.id.user_account_title, "field 'userAccountTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
        view = finder.findRequiredView(source, R.id.user_account_remind, "field 'userAccountRemind'");
        target.userAccountRemind = finder.castView(view, R.id.user_account_remind, "field 'userAccountRemind'");
        view = finder.findRequiredView(source, R.id.user_account_addYue, "field 'userAccountAddYue'");
        target.userAccountAddYue = finder.castView(view, R.id.user_account_addYue, "field 'userAccountAddYue'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field back to null releases the old view hierarchy, so the fragment
        // must not touch these fields between unbind and the next bind.
        target.userAccountTitle = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.nestedScrollView = null;
        target.userAccountRemind = null;
        target.userAccountAddYue = null;
    }
}
