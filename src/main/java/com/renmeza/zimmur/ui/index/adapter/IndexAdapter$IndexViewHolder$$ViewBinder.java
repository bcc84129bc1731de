/*
 * Fills eight view fields of the topic row holder by id and nulls the same eight in unbind. Each
 * id goes through findRequiredView, so a layout lacking any of them fails in bind, with the quoted
 * field name in the error. Each view is then cast with castView to its field type: head becomes a
 * RoundedImageView, image an ImageView, linearLayout a LinearLayout and the other five TextViews.
 * The holder's fields must not be private for these direct assignments to compile.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class IndexAdapter$IndexViewHolder$$ViewBinder<T extends IndexAdapter.IndexViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.zhiye = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zhiye, "field 'zhiye'"), R.id.zhiye, "field 'zhiye'");
        target.zan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zan, "field 'zan'"), R.id.zan, "field 'zan'");
        target.pinglun = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pinglun, "field 'pinglun'"), R.id.pinglun, "field 'pinglun'");
        target.linearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.head = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    }

    /**
     * Clearing all eight references leaves the holder no longer pointing at the row's views.
     */
    @Override public void unbind(T target) {
        target.image = null;
        target.name = null;
        target.zhiye = null;
        target.zan = null;
        target.pinglun = null;
        target.linearLayout = null;
        target.title = null;
        target.head = null;
    }
}
