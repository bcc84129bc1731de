/*
 * ScrollView that refuses to intercept a touch gesture whose movement since the last down is more
 * horizontal than vertical, leaving it to child views. The down position is kept in two fields
 * between calls.
 */
package com.renmeza.zimmur.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private float mDownPosX = 0, mDownPosY = 0;

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context) {
        super(context);
    }

    @TargetApi(21)
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();

        final int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_MOVE:
            // Let horizontal moves pass through to children
            if (Math.abs(x - mDownPosX) > Math.abs(y - mDownPosY)) {
                // Down at (100,100) then move to (130,110): 30 > 10, so the child keeps the
                // gesture; a move to (105,140) gives 5 < 40 and ScrollView decides.
                return false;
            }
            break;

        case MotionEvent.ACTION_DOWN:
            mDownPosX = x;
            mDownPosY = y;
            break;
        }

        // Downs reach ScrollView too, which needs them to start a later vertical drag.
        return super.onInterceptTouchEvent(ev);
    }
}
