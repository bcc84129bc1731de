/*
 * Wires the item views of a related-topic row into the fields of a RelateTopicAdapter.ViewHolder,
 * and releases them again. ButterKnife.bind, called from the holder's constructor, finds this
 * binder by its class name and calls bind with the inflated row as the source. Each field is
 * looked up by its resource id and cast to its declared type. unbind later clears the same
 * thirteen fields, so the holder no longer refers to the row's views.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class RelateTopicAdapter$ViewHolder$$ViewBinder<T extends RelateTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills each field of target in turn, and the quoted field text is used only to name the field
     * in a failure message. If an id is missing from the inflated layout, binding stops at that
     * field with an exception, and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView searches inside source, which for a holder is the row view. castView
        // then checks the view against the field type, so a layout whose view has a different
        // class fails here rather than later in onBindViewHolder.
        view = finder.findRequiredView(source, R.id.user_relatetopic_image, "field 'userRelatetopicImage'");
        target.userRelatetopicImage = (ImageView) finder.castView(view, R.id.user_relatetopic_image, "field 'userRelatetopicImage'");
        view = finder.findRequiredView(source, R.id.bounce_image, "field 'bounceImage'");
        target.bounceImage = (ImageView) finder.castView(view, R.id.bounce_image, "field 'bounceImage'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_title, "field 'userRelatetopicTitle'");
        target.userRelatetopicTitle = (TextView) finder.castView(view, R.id.user_relatetopic_title, "field 'userRelatetopicTitle'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_content, "field 'userRelatetopicContent'");
        target.userRelatetopicContent = (TextView) finder.castView(view, R.id.user_relatetopic_content, "field 'userRelatetopicContent'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_liulanliang, "field 'userRelatetopicLiulanliang'");
        target.userRelatetopicLiulanliang = (TextView) finder.castView(view, R.id.user_relatetopic_liulanliang, "field 'userRelatetopicLiulanliang'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_pinglunliang, "field 'userRelatetopicPinglunliang'");
        target.userRelatetopicPinglunliang = (TextView) finder.castView(view, R.id.user_relatetopic_pinglunliang, "field 'userRelatetopicPinglunliang'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_zhuanfaliang, "field 'userRelatetopicZhuanfaliang'");
        target.userRelatetopicZhuanfaliang = (TextView) finder.castView(view, R.id.user_relatetopic_zhuanfaliang, "field 'userRelatetopicZhuanfaliang'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_shoucang, "field 'userRelatetopicShoucang'");
        target.userRelatetopicShoucang = (CheckBox) finder.castView(view, R.id.user_relatetopic_shoucang, "field 'userRelatetopicShoucang'");
        view = finder.findRequiredView(source, R.id.main, "field 'main'");
        // The id main is also used by the collected-goods row, but in this layout it must be a
        // LinearLayout to match the field declared in the holder.
        target.main = (LinearLayout) finder.castView(view, R.id.main, "field 'main'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_head, "field 'userRelatetopicHead'");
        // The avatar field is a RoundedImageView, so the layout must hold that view class or a
        // subclass at this id, or the cast fails.
        target.userRelatetopicHead = (RoundedImageView) finder.castView(view, R.id.user_relatetopic_head, "field 'userRelatetopicHead'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_username, "field 'userRelatetopicUsername'");
        target.userRelatetopicUsername = (TextView) finder.castView(view, R.id.user_relatetopic_username, "field 'userRelatetopicUsername'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_zhiyeAndShenfen, "field 'userRelatetopicZhiyeAndShenfen'");
        target.userRelatetopicZhiyeAndShenfen = (TextView) finder.castView(view, R.id.user_relatetopic_zhiyeAndShenfen, "field 'userRelatetopicZhiyeAndShenfen'");
        view = finder.findRequiredView(source, R.id.user_relatetopic_anxinandwenzhang, "field 'userRelatetopicAnxinandwenzhang'");
        target.userRelatetopicAnxinandwenzhang = (TextView) finder.castView(view, R.id.user_relatetopic_anxinandwenzhang, "field 'userRelatetopicAnxinandwenzhang'");
    }

    /**
     * Nulls exactly the fields that bind assigned. A field added to bind must also be cleared
     * here, or the holder keeps holding that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.userRelatetopicImage = null;
        target.bounceImage = null;
        target.userRelatetopicTitle = null;
        target.userRelatetopicContent = null;
        target.userRelatetopicLiulanliang = null;
        target.userRelatetopicPinglunliang = null;
        target.userRelatetopicZhuanfaliang = null;
        target.userRelatetopicShoucang = null;
        target.main = null;
        target.userRelatetopicHead = null;
        target.userRelatetopicUsername = null;
        target.userRelatetopicZhiyeAndShenfen = null;
        target.userRelatetopicAnxinandwenzhang = null;
    }
}
