/*
 * Builds a profile row with a label, a content text, an optional rounded icon, a right arrow and a
 * border, inflated into itself. Each constructor passes through initViews, which binds the
 * children and applies the styled attributes once, including an enabled flag that also picks the
 * content text color. Setters and getters then act directly on the bound child views, and
 * getContent and getLabel hand out the TextViews themselves, so callers can change them beyond
 * what these setters offer.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class UserInfoItem extends RelativeLayout {

    RelativeLayout main;
    TextView label;
    TextView content;
    RoundedImageView icon;
    ImageView rightArrow;
    View border;

    public UserInfoItem(Context context) {
        super(context);
        this.initViews(null);
    }

    public UserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(attrs);
    }

    public UserInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(attrs);
    }

    private void initViews(AttributeSet attrs){
        // As in the head row, inflating with this as root returns this widget, so main and the row
        // are the same view.
        main = (RelativeLayout) View.inflate(getContext(), R.layout.cst_user_info_item, this);
        label = (TextView) main.findViewById(R.id.label);
        icon = (RoundedImageView) main.findViewById(R.id.icon);
        content = (TextView) main.findViewById(R.id.content);
        rightArrow = (ImageView) main.findViewById(R.id.rightarrow);

        border = main.findViewById(R.id.border);
        // With null attrs, label and content stay empty, border and arrow stay visible, the row
        // stays enabled and the icon stays oval.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UserInfoItem);
        CharSequence labelCS = typedArray.getText(R.styleable.UserInfoItem_zmLabelText);
        label.setText(labelCS);
        label.setTextColor(typedArray.getColor(R.styleable.UserInfoItem_zmLabelTextColor, getResources().getColor(R.color.edittext_input_color)));

        CharSequence hintCS = typedArray.getText(R.styleable.UserInfoItem_zmContentText);
        content.setText(hintCS);
        // defColor serves both as the fallback content color and as the marker for "no color
        // given" in the enabled check below.
        int defColor = getContext().getResources().getColor(R.color.edittext_input_color);
        int contentColor = typedArray.getColor(R.styleable.UserInfoItem_zmContentTextColor,defColor);
        int bdvisibility = typedArray.getInteger(R.styleable.UserInfoItem_zmBorderVisibility, View.VISIBLE);
        border.setVisibility(bdvisibility);
        boolean enable= typedArray.getBoolean(R.styleable.UserInfoItem_zmEnable,true);

        // user content text color
        if(!enable&&contentColor==defColor) {
            content.setTextColor(getContext().getResources().getColor(R.color.content_text_textcolor));
        }else{
            content.setTextColor(contentColor);
        }

        // Because main is this widget, only the row's own enabled flag changes, since setEnabled
        // on a ViewGroup does not pass down to its children; setEnable and isEnable later write
        // and read this same flag.
        main.setEnabled(enable);
        Drawable drawable = typedArray.getDrawable(R.styleable.UserInfoItem_zmIcon);
        // The icon is made visible only when zmIcon is given; otherwise it keeps whatever
        // visibility the layout gives it.
        if(drawable!=null) {
            icon.setImageDrawable(drawable);
            icon.setVisibility(VISIBLE);
        }
        icon.setImageDrawable(drawable);
        boolean oval = typedArray.getBoolean(R.styleable.UserInfoItem_zmCircle, true);
        icon.setOval(oval);
        int rearvisibility = typedArray.getInt(R.styleable.UserInfoItem_zmRearVisibility, View.VISIBLE);
        rightArrow.setVisibility(rearvisibility);

        typedArray.recycle();
    }

    /**
     * Each icon setter also forces the icon visible, so showing an image never needs a separate
     * setIconVisible call.
     */
    public void setIconBitmap(Bitmap iconResources) {
        icon.setImageBitmap(iconResources);
        icon.setVisibility(View.VISIBLE);
    }

    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(View.VISIBLE);
    }

    public void setIconResources(int resources) {
        icon.setImageResource(resources);
        icon.setVisibility(View.VISIBLE);
    }

    public void setIconVisible(int visible) {
        icon.setVisibility(visible);
    }

    public void setLabelText(CharSequence labelCs) {
        label.setText(labelCs);
    }

    public void setLabelText(int resid) {
        label.setText(resid);
    }

    public void setContentText(CharSequence labelCs) {
        content.setText(labelCs);
    }

    public void setContentText(int resid) {
        content.setText(resid);
    }

    public CharSequence getLabelText() {
        return label.getText();
    }

    public CharSequence getContentText() {
        return content.getText();
    }

    public void setContentColor(int color) {
        content.setTextColor(color);
    }

    public void setRightArrowVisible(int visible) {
        rightArrow.setVisibility(visible);
    }

    public void setBorderVisible(int visible) {
        border.setVisibility(visible);
    }

    public void setEnable(boolean enable) {
        main.setEnabled(enable);
    }

    public boolean isEnable() {
        return main.isEnabled();
    }

    /**
     * Returns the live child TextView rather than a copy, so changes a caller makes to it show up
     * in the row at once.
     */
    public TextView getContent() {
        return this.content;
    }

    public TextView getLabel() {
        return this.label;
    }
}
