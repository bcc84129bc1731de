/*
 * Looks up the toolbar, the balance item, the radio group, the commit button and the six amount
 * radio buttons that UserChongzhiPage marks with @Bind, and assigns each to its field. unbind sets
 * all ten fields back to null.
 */
package com.renmeza.zimmur.ui.user;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.UserInfoItem;

public class UserChongzhiPage$$ViewBinder<T extends UserChongzhiPage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.chongzhi_yueinfo, "field 'chongzhiYueinfo'");
        target.chongzhiYueinfo = finder.castView(view, R.id.chongzhi_yueinfo, "field 'chongzhiYueinfo'");
        view = finder.findRequiredView(source, R.id.chongzhi_radioGroup, "field 'chongzhiRadioGroup'");
        target.chongzhiRadioGroup = finder.castView(view, R.id.chongzhi_radioGroup, "field 'chongzhiRadioGroup'");
        view = finder.findRequiredView(source, R.id.chongzhi_commit, "field 'chongzhiCommit'");
        target.chongzhiCommit = finder.castView(view, R.id.chongzhi_commit, "field 'chongzhiCommit'");
        // The six amount buttons are bound one by one because the page attaches a check listener
        // to each and reads its tag as the amount.
        view = finder.findRequiredView(source, R.id.chongzhi_10, "field 'chongzhi10'");
        target.chongzhi10 = finder.castView(view, R.id.chongzhi_10, "field 'chongzhi10'");
        view = finder.findRequiredView(source, R.id.chongzhi_20, "field 'chongzhi20'");
        target.chongzhi20 = finder.castView(view, R.id.chongzhi_20, "field 'chongzhi20'");
        view = finder.findRequiredView(source, R.id.chongzhi_30, "field 'chongzhi30'");
        target.chongzhi30 = finder.castView(view, R.id.chongzhi_30, "field 'chongzhi30'");
        view = finder.findRequiredView(source, R.id.chongzhi_40, "field 'chongzhi40'");
        target.chongzhi40 = finder.castView(view, R.id.chongzhi_40, "field 'chongzhi40'");
        view = finder.findRequiredView(source, R.id.chongzhi_50, "field 'chongzhi50'");
        target.chongzhi50 = finder.castView(view, R.id.chongzhi_50, "field 'chongzhi50'");
        view = finder.findRequiredView(source, R.id.chongzhi_60, "field 'chongzhi60'");
        target.chongzhi60 = finder.castView(view, R.id.chongzhi_60, "field 'chongzhi60'");
    }

    /**
     * Clears every field that bind assigned, so no reference to the old views is kept.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.chongzhiYueinfo = null;
        target.chongzhiRadioGroup = null;
        target.chongzhiCommit = null;
        target.chongzhi10 = null;
        target.chongzhi20 = null;
        target.chongzhi30 = null;
        target.chongzhi40 = null;
        target.chongzhi50 = null;
        target.chongzhi60 = null;
    }
}
