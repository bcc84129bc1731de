/*
 * Looks up the rounded background image of a category cell by id, failing if the layout lacks it,
 * and stores it in the holder; unbind clears that reference.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class FenleiAdapter$FenleiHolder$$ViewBinder<T extends FenleiAdapter.FenleiHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
    }

    @Override
    public void unbind(T target) {
        target.background = null;
    }
}
