package com.renmeza.zimmur.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One goods tag on a picture: a white dot at its left edge (the point it marks) followed by the
 * goods title. It keeps the goods id, the side it points to and its type for saving.
 */
public class PictureTagView extends TextView {
    /**
     * The tag's text lies to the right of the point it marks.
     */
    public static final String DIRECTION_RIGHT = "right";

    private final String brandId;
    private final String direction;
    private final String type;

    public PictureTagView(Context context, String brandId, String share, String direction, String type) {
        super(context);
        this.brandId = brandId;
        this.direction = direction == null ? DIRECTION_RIGHT : direction;
        this.type = type;
        setText(share);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        // The dot is 10 px wide, 3 px in: its centre is the 8 px PicTagPage adds to the left edge.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.WHITE);
        dot.setBounds(0, 0, 10, 10);
        setCompoundDrawables(dot, null, null, null);
        setCompoundDrawablePadding(12);
        setPadding(3, 6, 16, 6);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(12);
        setBackgroundDrawable(background);
    }

    /**
     * The text shown on the tag.
     */
    public CharSequence getShare() {
        return getText();
    }

    public String getBrandId() {
        return brandId;
    }

    public String getDirection() {
        return direction;
    }

    public String getType() {
        return type;
    }
}
