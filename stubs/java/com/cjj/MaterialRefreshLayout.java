/*
 * Stand-in for the MaterialRefreshLayout library (com.cjj): a FrameLayout around the content. Once a
 * listener is set, pulling the content down from its top shows a progress circle and calls
 * onRefresh; once setLoadMore(true), scrolling a RecyclerView in the content to its end, or pulling
 * the content up from its end, calls onRefreshLoadMore. finishRefresh / finishRefreshLoadMore end
 * them.
 */
package com.cjj;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MaterialRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /**
     * This header is a plain indeterminate ProgressBar. Nothing is shown at the bottom while
     * loading more, where the library shows a footer with its own progress view.
     */
    private final ProgressBar header;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private int state = IDLE;
    private float startY;
    private float offset;
    private final int touchSlop;
    private final int triggerDistance;
    private final List<RecyclerView> watched = new ArrayList<>();

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(header, 0, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        header.setVisibility(View.INVISIBLE);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener refreshListener) {
        listener = refreshListener;
    }

    /** Whether the content may load more at its end. Off until set. */
    public void setLoadMore(boolean isLoadMore) {
        loadMore = isLoadMore;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The content snaps back at once here, whereas the library animates it back into
            // place.
            applyOffset(0);
        }
    }

    public void finishRefreshLoadMore() {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        applyOffset(triggerDistance);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (state != IDLE || !loadMore || listener == null) {
            return;
        }
        state = LOADING;
        listener.onRefreshLoadMore(this);
    }

    /** Moves the content by offset and shows the progress circle in the gap above it. */
    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                child.setTranslationY(value);
            }
        }
        header.setTranslationY((value - header.getHeight()) / 2);
        header.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(offset);
        watchRecyclerViews(this);
    }

    private void watchRecyclerViews(View view) {
        if (view instanceof RecyclerView) {
            if (!watched.contains(view)) {
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.addOnScrollListener(scrollListener);
                watched.add(recyclerView);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchRecyclerViews(group.getChildAt(i));
            }
        }
    }

    /** True if some shown view in the content can still scroll in direction (-1 up, 1 down). */
    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                beginPull(ev.getY());
                break;
            default:
                break;
        }
        return state == PULLING_DOWN || state == PULLING_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                beginPull(ev.getY());
                if (state == PULLING_DOWN) {
                    applyOffset(Math.max(0, (ev.getY() - startY) / 2));
                } else if (state == PULLING_UP) {
                    applyOffset(Math.min(0, (ev.getY() - startY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (state == PULLING_DOWN) {
                    if (released && offset >= triggerDistance) {
                        startRefresh();
                    } else {
                        endPull();
                    }
                } else if (state == PULLING_UP) {
                    boolean pulled = -offset >= triggerDistance;
                    endPull();
                    if (released && pulled) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void beginPull(float y) {
        if (state != IDLE) {
            return;
        }
        float dy = y - startY;
        if (dy > touchSlop && listener != null && !contentCanScroll(-1)) {
            state = PULLING_DOWN;
            startY += touchSlop;
        } else if (dy < -touchSlop && loadMore && listener != null && !contentCanScroll(1)) {
            state = PULLING_UP;
            startY -= touchSlop;
        }
    }

    private void endPull() {
        state = IDLE;
        applyOffset(0);
    }
}
