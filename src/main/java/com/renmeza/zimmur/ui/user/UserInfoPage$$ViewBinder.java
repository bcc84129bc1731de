/*
 * Copies seven views of a page's layout into the target's fields and wires six of them to one
 * click handler. bind looks up each id in source through the finder, casts the view to the field's
 * type and assigns it. For every row except the toolbar it also attaches a debouncing listener
 * that forwards the click to target.onClick, which tells the rows apart by view id. unbind sets
 * all seven fields back to null, so the target may only read its fields between bind and unbind.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserHeadItem;
import com.renmeza.zimmur.widget.UserInfoItem;

public class UserInfoPage$$ViewBinder<T extends UserInfoPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached before the next
        // findRequiredView reassigns it.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView casts the found view to the field's declared type; the description string names
        // the field if the cast does not fit.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.user_head_item, "field 'userHeadItem' and method 'onClick'");
        target.userHeadItem = finder.castView(view, R.id.user_head_item, "field 'userHeadItem'");
        // DebouncingOnClickListener ignores a repeat click that lands right after the previous
        // one, so a quick double tap on a row runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same target.onClick, and the view passed in carries
                // the id that method switches on.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_name_item, "field 'userNameItem' and method 'onClick'");
        target.userNameItem = finder.castView(view, R.id.user_name_item, "field 'userNameItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_gender_item, "field 'userGenderItem' and method 'onClick'");
        target.userGenderItem = finder.castView(view, R.id.user_gender_item, "field 'userGenderItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_birth_item, "field 'userBirthItem' and method 'onClick'");
        target.userBirthItem = finder.castView(view, R.id.user_birth_item, "field 'userBirthItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_zhiye_item, "field 'userZhiyeItem' and method 'onClick'");
        target.userZhiyeItem = finder.castView(view, R.id.user_zhiye_item, "field 'userZhiyeItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_tags_item, "field 'userTagsItem' and method 'onClick'");
        target.userTagsItem = finder.castView(view, R.id.user_tags_item, "field 'userTagsItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_signatrue_item, "field 'userSignatrueItem' and method 'onClick'");
        target.userSignatrueItem = finder.castView(view, R.id.user_signatrue_item, "field 'userSignatrueItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears each field set in bind so the target stops holding the views; the click listeners
        // set in bind stay on the views.
        target.toolbar = null;
        target.userHeadItem = null;
        target.userNameItem = null;
        target.userGenderItem = null;
        target.userBirthItem = null;
        target.userZhiyeItem = null;
        target.userTagsItem = null;
        target.userSignatrueItem = null;
    }
}
