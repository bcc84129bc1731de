/*
 * Holds one marker's texts and text paint and computes the geometry PointEvaluator uses to place
 * each connector line and its text. Instances come only from Builder, which creates a white stroke
 * paint and writes settings straight into the instance. The style decides on which side of the
 * anchor each label lies: a positive label width puts the line end to the left, since the
 * evaluator uses anchor x minus width, and a negative one puts it to the right. Label height is
 * recomputed only by the constructor, setTextSize and setStyle, so a padding change reaches the
 * height at the next of those calls.
 */
package com.telleren.androidlabelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;

public class LabelView {

    public static final int STYLE_LEFT = 0;//标签类型：从左到右
    public static final int STYLE_RIGHT = 1;//标签类型：从右到左
    public static final int STYLE_STAR_LEFT = 2;//标签类型：从左到右，星星形状
    public static final int STYLE_STAR_RIGHT = 3; //标签类型：从右到左，星星形状
    private Paint mTextPaint;
    private String[] mText;
    private OnTextClickListener mClickListener;
    /**
     * Stroke width in pixels for the connector lines, applied by PointEvaluator.
     */
    public static final int LINE_SIZE = 1;
    /**
     * Added on each side of the measured text width, and used to offset text from the line end.
     */
    private int mPaddingLeft = 40;
    /**
     * Added above and below the measured text height.
     */
    private int mPaddingBottom = 40;
    private int mStyle = STYLE_LEFT;
    /**
     * Vertical step between the texts of one marker; star styles shrink it by √2.
     */
    private int mLabelHeight;
    private int mLabelWidth;

    /**
     * Only Builder constructs instances.
     */
    private LabelView(Builder builder) {

    }

    public String[] getmText() {
        return mText;
    }

    /**
     * x is the line end and lineLength the signed label width. With padding 40 and width W,
     * STYLE_LEFT puts text at anchorX − W + 30, while STYLE_RIGHT gives (anchorX + W) − W + 50 =
     * anchorX + 50, so in both cases the text sits over the horizontal run of the line.
     */
    public int getTextX(int x, int lineLength, int index) {
        switch (mStyle) {
            case STYLE_LEFT:
                return x + (int) (mPaddingLeft * 0.75);
            case STYLE_RIGHT:
                return x + lineLength + (int) (mPaddingLeft * 1.25);
            case STYLE_STAR_LEFT:
                //标签个数为3，第二个标签提前
                if (index == 1 && mText.length == 3) {
                    return x + lineLength + (int) (mPaddingLeft * 1.25);
                } else {
                    return x + (int) (mPaddingLeft * 1.25);
                }
            case STYLE_STAR_RIGHT:
                //标签个数为3，第二个标签提前
                if (index == 1 && mText.length == 3) {
                    return x + (int) (mPaddingLeft * 0.75 + mLabelHeight * 0.5);
                } else {
                    return x + lineLength + mLabelHeight + (int) (mPaddingLeft * 0.75);
                }
        }
        // An unknown style places the text at x = 0.
        return 0;
    }

    public int getmPaddingBottom() {
        return mPaddingBottom;
    }

    public int getmStyle() {
        return mStyle;
    }

    public Paint getmTextPaint() {
        return mTextPaint;
    }

    public OnTextClickListener getmClickListener() {
        return mClickListener;
    }

    /**
     * The result depends on the text count. With three texts, index 0 goes one label height
     * above the anchor, index 1 stays level and index 2 goes below. With two texts they go above
     * and below. A single text stays level, as does any index past 2.
     */
    public int getLineY(int index, int lineY, int textCount) {
        // For example, with a label height of 30, an anchor y of 100 and three texts, the lines
        // sit at y 70, 100 and 130.
        switch (index) {
            case 0:
                if (textCount != 1)
                    lineY -= mLabelHeight;
                break;
            case 1:
                if (textCount != 3)
                    lineY += mLabelHeight;
                break;
            case 2:
                lineY += mLabelHeight;
                break;
        }
        return lineY;
    }
    /**
     * Star styles shift the value by one label height, opposite for the middle of three texts, and
     * other styles return it unchanged. PointEvaluator passes the anchor x and uses the result as
     * the mid point's x, so with anchor x 200 and height 30 a star-left line bends at 170, or at
     * 230 for the middle one.
     */
    public int getMidY(int midY,int pos)
    {
        switch (mStyle) {
            case STYLE_STAR_LEFT:
                //标签个数为3，第二个标签提前
                if (pos == 1 && mText.length == 3) {
                    midY += mLabelHeight;
                } else {
                    midY -= mLabelHeight;
                }
                break;
            case STYLE_STAR_RIGHT:
                if (pos == 1 && mText.length == 3) {
                    midY -= mLabelHeight;
                } else {

                    midY += mLabelHeight;
                }
                break;
        }
        return midY;
    }

    /**
     * Height is measured from the fixed string "getHeight" with the current paint, so it depends
     * on text size and padding, not on the marker's own texts; for example, bounds of 20 px with
     * padding 40 give 100, or 70 for star styles.
     */
    public void measureLabelHeight() {
        switch (mStyle) {
            case STYLE_LEFT:
                mLabelHeight = getLabelHeight("getHeight", mTextPaint);
                break;
            case STYLE_RIGHT:
                mLabelHeight = getLabelHeight("getHeight", mTextPaint);
                break;
            case STYLE_STAR_LEFT:
                mLabelHeight = (int) (getLabelHeight("getHeight", mTextPaint) / Math.sqrt(2));
                break;
            case STYLE_STAR_RIGHT:
                mLabelHeight = (int) (getLabelHeight("getHeight", mTextPaint) / Math.sqrt(2));
                break;
        }
    }

    public int getLabelHeight(String text, Paint paint) {
        // A null paint yields 0 instead of throwing.
        if (paint == null) {
            return 0;
        }
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height() + mPaddingBottom * 2;
    }

    /**
     * Also stores the unsigned width in mLabelWidth. For example, text 60 px wide with padding 40
     * gives 140; STYLE_RIGHT returns −140, and star styles add the label height, with the sign
     * flipped for the middle of three texts.
     */
    public int getLabelWidth(String text, Paint paint, int index) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        mLabelWidth = rect.width() + mPaddingLeft * 2;
        switch (mStyle) {
            case STYLE_LEFT:
                return mLabelWidth;
            case STYLE_RIGHT:
                return -mLabelWidth;
            case STYLE_STAR_LEFT:
                //标签个数为3，第二个标签提前
                if (!(index == 1 && mText.length == 3)) {
                    return mLabelWidth + mLabelHeight;
                } else {
                    return -mLabelWidth - mLabelHeight;
                }
            case STYLE_STAR_RIGHT:
                if (index == 1 && mText.length == 3) {
                    return mLabelWidth + mLabelHeight;
                } else {

                    return -mLabelWidth - mLabelHeight;
                }
        }
        // An unknown style falls back to the positive width, which places the label like
        // STYLE_LEFT.
        return mLabelWidth;
    }

    public static class Builder {
        private Context mContext;
        private LabelView labelView;

        /**
         * Measures the label height straight away with the paint's default text size, so a later
         * setTextSize call remeasures it.
         */
        public Builder(Context context) {
            mContext = context;
            labelView = new LabelView(Builder.this);
            labelView.mTextPaint = new Paint();
            labelView.mTextPaint.setColor(Color.WHITE);
            labelView.mTextPaint.setStrokeWidth(LINE_SIZE);
            labelView.mTextPaint.setStyle(Paint.Style.STROKE);
            labelView.measureLabelHeight();
        }

        @NonNull
        public Builder setTexts(String... texts) {
            // Counts the non-empty texts, then copies them in order, so ("a", "", "b") becomes
            // ["a", "b"]; the indices used by getLineY and getTextX are positions among the
            // non-empty texts. A null entry throws NullPointerException on equals.
            int validSize = 0;
            for (int i = 0; i < texts.length; i++) {
                if (!texts[i].equals(""))
                    validSize++;
            }
            labelView.mText = new String[validSize];
            int pos = 0;
            for (int i = 0; i < texts.length; i++) {
                if (!texts[i].equals("")) {
                    labelView.mText[pos] = texts[i];
                    pos++;
                }
            }
            return Builder.this;
        }

        /**
         * Paint.setTextSize takes pixels; the label height is remeasured because it depends on the
         * text bounds.
         */
        public Builder setTextSize(int textSize) {
            labelView.mTextPaint.setTextSize(textSize);
            labelView.measureLabelHeight();
            return Builder.this;
        }

        public Builder setColor(@ColorRes int color) {
            // The argument is a color resource id, resolved through the builder's context.
            labelView.mTextPaint.setColor(mContext.getResources().getColor(color));
            return Builder.this;
        }

        public Builder setStyle(int style) {
            labelView.mStyle = style;
            labelView.measureLabelHeight();
            return Builder.this;
        }

        public Builder setPaddingBottom(int paddingBottom) {
            labelView.mPaddingBottom = paddingBottom;
            return Builder.this;
        }

        public Builder setPaddingLeft(int paddingLeft) {
            labelView.mPaddingLeft = paddingLeft;
            return Builder.this;
        }

        //设置文字点击事件
        public Builder setOnclickListener(OnTextClickListener listener) {
            // Stored only; this class exposes it through getmClickListener and never invokes it.
            labelView.mClickListener = listener;
            return Builder.this;
        }

        public LabelView create() {
            // Returns the same instance on every call, so builder calls made after create still
            // change it.
            return labelView;
        }
    }


    interface OnTextClickListener {
        void onClick();
    }
}
