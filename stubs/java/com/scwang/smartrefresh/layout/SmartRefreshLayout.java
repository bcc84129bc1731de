/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.0 API): a FrameLayout
 * around the content. Pulling the content down from its top (or autoRefresh) starts a refresh and calls
 * OnRefreshListener; scrolling a RecyclerView in the content to its end, or pulling the content up from
 * its end, starts loading more and calls OnLoadmoreListener while load-more is enabled. finishRefresh /
 * finishLoadmore end them.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int PULLING_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /**
     * Here the layout writes the header's text itself. In the library, ClassicsHeader sets its own
     * text as the refresh state changes.
     */
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    private ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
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
                startLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * This stub takes only a ClassicsHeader and returns nothing, while the library accepts any
     * RefreshHeader and returns the layout for chaining. Until a header is set, no header shows
     * here; the library falls back to a default header.
     */
    public void setRefreshHeader(ClassicsHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader;
        header.setText(state == REFRESHING ? TEXT_REFRESHING : TEXT_PULL);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        applyOffset(offset);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Starts a refresh once the layout is on screen, so a listener set right after still gets it. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (enableRefresh && state == IDLE) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            if (header != null) {
                header.setText(TEXT_PULL);
            }
            // The content snaps back at once here, where the library animates the header and
            // content back to rest.
            applyOffset(0);
        }
    }

    public void finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        if (header != null) {
            header.setText(TEXT_REFRESHING);
        }
        applyOffset(header != null && header.getHeight() > 0 ? header.getHeight() : triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        if (state != IDLE || !enableLoadmore || loadmoreListener == null) {
            return;
        }
        state = LOADING;
        loadmoreListener.onLoadmore(this);
    }

    /** Moves the content by offset and shows the header in the gap above it. */
    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                child.setTranslationY(value);
            }
        }
        if (header != null) {
            header.setTranslationY(value - header.getHeight());
            header.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
        }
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
                    if (header != null) {
                        header.setText(offset >= triggerDistance ? TEXT_RELEASE : TEXT_PULL);
                    }
                } else if (state == PULLING_UP) {
                    // Pulling up moves the content but shows nothing in the gap below it. The
                    // library shows its load-more footer there.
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
                        startLoadmore();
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
        if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) {
            state = PULLING_DOWN;
            startY += touchSlop;
        } else if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !contentCanScroll(1)) {
            state = PULLING_UP;
            startY -= touchSlop;
        }
    }

    private void endPull() {
        state = IDLE;
        if (header != null) {
            header.setText(TEXT_PULL);
        }
        applyOffset(0);
    }
}
