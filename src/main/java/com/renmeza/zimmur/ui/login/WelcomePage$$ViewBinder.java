/*
 * Generated view binder for WelcomePage: bind looks up the image and countdown text views by id,
 * assigns them to the page's fields, and routes clicks on the countdown text to onViewClicked.
 * unbind clears those fields again.
 */
package com.renmeza.zimmur.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;

public class WelcomePage$$ViewBinder<T extends WelcomePage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
        target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
        // findRequiredView fails when the id is absent, so the layout must contain both views
        // before bind runs.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        // A debouncing listener is used so rapid repeated taps do not trigger onViewClicked more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvImage = null;
        target.mTvTime = null;
    }
}
