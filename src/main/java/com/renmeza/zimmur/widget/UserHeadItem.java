/*
 * Builds a profile row that shows a text label, a rounded head picture, a right arrow and a border
 * line, by inflating a layout into itself. Every constructor passes through initViews, which binds
 * the child views and applies the XML attributes once. The public methods then act directly on
 * those bound children, and setHead fills the picture from a url, a bitmap or a drawable.
 */
package com.renmeza.zimmur.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class UserHeadItem extends RelativeLayout {
    RelativeLayout main;
    TextView label;
    RoundedImageView head;
    ImageView rightArrow;
    View border;

    public UserHeadItem(Context context) {
        super(context);
        this.initViews(null);
    }

    public UserHeadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(attrs);
    }

    public UserHeadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
        // View.inflate with a non-null root attaches the inflated layout to this view and returns
        // that root, so main is this widget itself and the findViewById calls search the children
        // just added.
        main = (RelativeLayout) View.inflate(getContext(), R.layout.cst_user_head_item, this);
        label = (TextView) main.findViewById(R.id.label);
        head = (RoundedImageView) main.findViewById(R.id.head);
        rightArrow = (ImageView) main.findViewById(R.id.rightarrow);

        border = main.findViewById(R.id.border);
        // Reuses the UserInfoItem styleable. With null attrs every read returns its default.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UserInfoItem);
        CharSequence labelCS = typedArray.getText(R.styleable.UserInfoItem_zmLabelText);
        label.setText(labelCS);

        // The raw attribute value goes straight to setVisibility, so it must be one of the View
        // visibility constants; when the attribute is absent the border stays visible.
        int bdvisibility = typedArray.getInteger(R.styleable.UserInfoItem_zmBorderVisibility, View.VISIBLE);
        border.setVisibility(bdvisibility);

        int rearvisibility = typedArray.getInt(R.styleable.UserInfoItem_zmRearVisibility, View.VISIBLE);
        rightArrow.setVisibility(rearvisibility);
        typedArray.recycle();
    }

    public void setLabelText(CharSequence labelCs) {
        label.setText(labelCs);
    }

    public void setLabelText(int resid) {
        label.setText(resid);
    }

    public CharSequence getLabelText() {
        return label.getText();
    }

    public void setRightArrowVisible(int visible) {
        rightArrow.setVisibility(visible);
    }

    public void setBorderVisible(int visible) {
        border.setVisibility(visible);
    }

    /**
     * @param url head image path, expanded to a full url before loading
     */
    public void setHead(String url) {

        // Glide loads asynchronously and ties the request to this context, so the picture appears
        // after the call returns; a bitmap or drawable set directly in the meantime can be
        // replaced when that pending load completes.
        Glide.with(getContext())
                .load(ImageUrlGenerator.getFullImageUrl(url))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(getContext()))
                .into(head);
    }

    public void setHead(Bitmap bitmap) {
        this.head.setImageBitmap(bitmap);
    }

    public void setHead(Drawable drawable) {
        this.head.setImageDrawable(drawable);
    }
}
