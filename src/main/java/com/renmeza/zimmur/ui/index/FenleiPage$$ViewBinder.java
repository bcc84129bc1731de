/*
 * Fills the view fields of a FenleiPage from a view hierarchy and clears them again. bind looks up
 * each view by its resource id, casts it to the field's declared type and assigns it; unbind sets
 * the same thirteen fields back to null. The two methods must be kept in step: a field bound here
 * but not nulled in unbind keeps its view reachable after unbinding.
 */
package com.renmeza.zimmur.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.renmeza.zimmur.R;

public class FenleiPage$$ViewBinder<T extends com.renmeza.zimmur.ui.index.FenleiPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each lookup is immediately cast and stored, so its
        // value never carries from one pair of lines to the next.
        View view;
        // findRequiredView fails when the id is absent from source, so every id below must exist
        // in the page's layout; the quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.recyclerViewFenlei, "field 'recyclerViewFenlei'");
        target.recyclerViewFenlei = finder.castView(view, R.id.recyclerViewFenlei, "field 'recyclerViewFenlei'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The field convenientBanner is filled from the view with id banner, so the two names
        // differ here.
        view = finder.findRequiredView(source, R.id.banner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.banner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        // All six fixed radio buttons are bound from the layout, even though FenleiPage later
        // builds its own buttons inside radioGroup.
        view = finder.findRequiredView(source, R.id.radiobutton_fenlei1, "field 'radiobuttonFenlei1'");
        target.radiobuttonFenlei1 = finder.castView(view, R.id.radiobutton_fenlei1, "field 'radiobuttonFenlei1'");
        view = finder.findRequiredView(source, R.id.radiobutton_fenlei2, "field 'radiobuttonFenlei2'");
        target.radiobuttonFenlei2 = finder.castView(view, R.id.radiobutton_fenlei2, "field 'radiobuttonFenlei2'");
        view = finder.findRequiredView(source, R.id.radiobutton_fenlei3, "field 'radiobuttonFenlei3'");
        target.radiobuttonFenlei3 = finder.castView(view, R.id.radiobutton_fenlei3, "field 'radiobuttonFenlei3'");
        view = finder.findRequiredView(source, R.id.radiobutton_fenlei4, "field 'radiobuttonFenlei4'");
        target.radiobuttonFenlei4 = finder.castView(view, R.id.radiobutton_fenlei4, "field 'radiobuttonFenlei4'");
        view = finder.findRequiredView(source, R.id.radiobutton_fenlei5, "field 'radiobuttonFenlei5'");
        target.radiobuttonFenlei5 = finder.castView(view, R.id.radiobutton_fenlei5, "field 'radiobuttonFenlei5'");
        view = finder.findRequiredView(source, R.id.radiobutton_fenlei6, "field 'radiobuttonFenlei6'");
        target.radiobuttonFenlei6 = finder.castView(view, R.id.radiobutton_fenlei6, "field 'radiobuttonFenlei6'");
        view = finder.findRequiredView(source, R.id.recyclerViewGoods, "field 'recyclerViewGoods'");
        target.recyclerViewGoods = finder.castView(view, R.id.recyclerViewGoods, "field 'recyclerViewGoods'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is nulled here, in the same order, so the target no longer
        // holds views once it is unbound.
        target.recyclerViewFenlei = null;
        target.toolbar = null;
        target.convenientBanner = null;
        target.radioGroup = null;
        target.radiobuttonFenlei1 = null;
        target.radiobuttonFenlei2 = null;
        target.radiobuttonFenlei3 = null;
        target.radiobuttonFenlei4 = null;
        target.radiobuttonFenlei5 = null;
        target.radiobuttonFenlei6 = null;
        target.recyclerViewGoods = null;
        target.progressBar = null;
        target.nestedScrollView = null;
    }
}
