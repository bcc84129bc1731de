package com.renmeza.zimmur.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renmeza.zimmur.bean.add.SignBean;
import com.renmeza.zimmur.ui.add.ChooseGoodTagPage;

/**
 * Layer over a picture that holds PictureTagView children. A tap on a free spot opens
 * ChooseGoodTagPage (request code 1); the page's answer comes back through addData and is placed
 * at that spot. A tag can be dragged to another spot.
 */
public class PictureTagLayout extends FrameLayout {
    /**
     * Request code ChooseGoodTagPage is started with; PicTagPage adds the tag for this code.
     */
    public static final int REQUEST_CHOOSE_GOODS = 1;
    /**
     * Distance from a tag's left edge to the point it marks, as PicTagPage reads it back.
     */
    private static final int ANCHOR_OFFSET = 8;

    private int touchSlop;
    private View touchedTag;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * The spot of the last tap on a free area, where the next addData puts its tag.
     */
    private int tagX;
    private int tagY;

    public PictureTagLayout(Context context) {
        super(context);
        init();
    }

    public PictureTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Puts back a tag saved earlier, with its mark at the bean's x and y.
     */
    public void addItem(SignBean bean) {
        PictureTagView tag = new PictureTagView(getContext(), bean.goodsId, bean.describe, bean.direction, bean.type);
        addTag(tag, bean.x, bean.y);
    }

    /**
     * Adds a tag for the goods id with the given text and type at the last tapped spot.
     */
    public void addData(String id, String data, String type) {
        PictureTagView tag = new PictureTagView(getContext(), id, data, PictureTagView.DIRECTION_RIGHT, type);
        addTag(tag, tagX, tagY);
    }

    private void addTag(PictureTagView tag, int x, int y) {
        tag.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, x - ANCHOR_OFFSET);
        params.topMargin = Math.max(0, y - tag.getMeasuredHeight() / 2);
        addView(tag, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                touchedTag = findTag(downX, downY);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (touchedTag != null && moved) {
                    moveTag(touchedTag, event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedTag == null && !moved) {
                    tagX = (int) event.getX();
                    tagY = (int) event.getY();
                    chooseGoods();
                }
                touchedTag = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedTag = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private View findTag(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getX() && x <= child.getX() + child.getWidth()
                    && y >= child.getY() && y <= child.getY() + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /**
     * Moves the tag by the finger's travel, keeping it inside this layout.
     */
    private void moveTag(View tag, float dx, float dy) {
        float x = Math.max(0, Math.min(tag.getX() + dx, getWidth() - tag.getWidth()));
        float y = Math.max(0, Math.min(tag.getY() + dy, getHeight() - tag.getHeight()));
        tag.setX(x);
        tag.setY(y);
    }

    private void chooseGoods() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, ChooseGoodTagPage.class),
                    REQUEST_CHOOSE_GOODS);
        }
    }
}
