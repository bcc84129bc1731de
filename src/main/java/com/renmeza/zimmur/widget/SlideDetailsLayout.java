/*
 * Moves the first two children up and down together by one fraction, percent, where 0 shows the
 * first child and 1 the second. smoothOpen and smoothClose set the open flag straight away and
 * then bring percent to 1 or 0, either at once or through a 300 ms ValueAnimator whose updates
 * write percent. applyPercent turns percent into translations. The first child moves up by percent
 * times the layout's height, and the second sits below by the rest. At 0.5 on a 1000 px tall
 * layout that gives -500 and +500. onLayout applies percent again, so the panels stay placed when
 * the height changes.
 */
package com.renmeza.zimmur.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two stacked panels: the first child (the summary) is shown, the second (the details) waits
 * below it. Opening slides the summary up and the details in; closing slides them back.
 */
public class SlideDetailsLayout extends FrameLayout {
    /**
     * Animation length in milliseconds.
     */
    private static final long DURATION = 300;

    /**
     * Set when a slide starts, not when it ends, so isOpen already reports the target while the
     * animation runs.
     */
    private boolean open = false;
    /**
     * 0 shows the summary, 1 the details.
     */
    private float percent = 0f;
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        super(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpen() {
        return open;
    }

    public void smoothOpen(boolean smooth) {
        slideTo(true, smooth);
    }

    public void smoothClose(boolean smooth) {
        slideTo(false, smooth);
    }

    /**
     * The animation starts from the current percent, so reversing halfway carries on from where
     * the panels are. For example, closing at 0.7 runs 0.7 to 0 over the full 300 ms.
     */
    private void slideTo(boolean toOpen, boolean smooth) {
        open = toOpen;
        float target = toOpen ? 1f : 0f;
        // Cancelling first matters because an old animator left running would keep writing percent
        // and fight the new slide.
        if (animator != null) {
            animator.cancel();
        }
        // Without animation, percent jumps to the target and the panels move in one step.
        if (!smooth) {
            percent = target;
            applyPercent();
            return;
        }
        animator = ValueAnimator.ofFloat(percent, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (Float) animation.getAnimatedValue();
                applyPercent();
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Translations are scaled by getHeight, which is only known after layout, so they must be
        // applied again on every pass.
        applyPercent();
    }

    /**
     * A missing child is skipped. While the height is still 0, both translations are 0, so the
     * children overlap until the first layout.
     */
    private void applyPercent() {
        int height = getHeight();
        View front = getChildCount() > 0 ? getChildAt(0) : null;
        View behind = getChildCount() > 1 ? getChildAt(1) : null;
        if (front != null) {
            front.setTranslationY(-percent * height);
        }
        if (behind != null) {
            behind.setTranslationY((1f - percent) * height);
        }
    }
}
