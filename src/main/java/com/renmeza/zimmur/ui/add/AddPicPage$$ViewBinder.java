/*
 * Connects AddPicPage to its layout: it looks up the grid and the text field by id and stores them
 * in the page's fields, and routes clicks on the back and confirm views to the page's
 * onViewClicked through debounced listeners. unbind clears only the two stored view fields.
 */
package com.renmeza.zimmur.ui.add;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.widget.NoScrollGridView;

public class AddPicPage$$ViewBinder<T extends AddPicPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so each of these four views must exist in it.
        view = finder.findRequiredView(source, R.id.gv_gridview, "field 'mGvGridview'");
        target.mGvGridview = finder.castView(view, R.id.gv_gridview, "field 'mGvGridview'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.et_content, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mGvGridview = null;
        target.mEditText = null;
    }
}
