/*
 * Animates its own layout height between 0 and the measured height of its content. toggleExpand
 * flips the expanded flag, cancels any running animation and starts a new one from the current
 * height. The section starts GONE; it is shown for the animation and, when a fold ends, set GONE
 * again. The height is a fixed pixel value only while animating.
 */
package com.renmeza.zimmur.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A section that starts folded away and slides open or shut on each toggleExpand().
 */
public class ExpandLayout extends FrameLayout {
    private static final long DURATION = 300;

    private boolean expanded = false;
    private ValueAnimator animator;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /**
     * Opens a folded section to the height of its content, or folds an open one.
     */
    public void toggleExpand() {
        if (animator != null) {
            // A cancelled animation still gets onAnimationEnd, but its cancelled flag makes that
            // do nothing, leaving the final state to the new animation.
            animator.cancel();
        }
        expanded = !expanded;
        // Starting from the current height lets a toggle during an animation reverse from where
        // the section stands; a GONE section starts from 0.
        int from = getVisibility() == VISIBLE ? getHeight() : 0;
        int to = expanded ? contentHeight() : 0;
        // The view must be visible before the animation starts, or its height changes would not
        // show.
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag belongs to this listener, so each animation only knows whether it was
            // itself cancelled.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // At rest the section follows its content again, or is gone when folded.
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                if (!expanded) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    private int contentHeight() {
        // Measures at the parent's inner width, so wrapped content gets the height it will have
        // there; with no parent, or a parent not yet laid out, the width is left unbounded.
        View parent = (View) getParent();
        int width = parent == null ? 0 : parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params there is no height to change, so the step is skipped.
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
