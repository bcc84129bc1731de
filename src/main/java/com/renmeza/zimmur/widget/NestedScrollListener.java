package com.renmeza.zimmur.widget;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

/**
 * Scroll listener for pages whose list scrolls inside a NestedScrollView. It tells OnScrolly when
 * the page is scrolled away from the top and OnNoScrolly when it is back at the top (the
 * back-to-top buttons), and asks OnLoadingData for more when the bottom is reached. After that it
 * waits until setFreshing(false) says the data arrived; setNoMoreFreshing(true) stops it until it
 * is set back to false. It also keeps the page counter of the list: getNextPage() moves it on by
 * one.
 */
public class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    public interface OnLoadingData {
        void onLoading();
    }

    public interface OnScrolly {
        void onScrolly();
    }

    public interface OnNoScrolly {
        void onNoScrolly();
    }

    private OnLoadingData onLoadingData;
    private OnScrolly onScrolly;
    private OnNoScrolly onNoScrolly;
    private int pageNow;
    private boolean freshing;
    private boolean noMoreFreshing;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0) {
            if (onScrolly != null) {
                onScrolly.onScrolly();
            }
        } else if (onNoScrolly != null) {
            onNoScrolly.onNoScrolly();
        }

        View content = v.getChildAt(0);
        if (content == null || scrollY <= oldScrollY) {
            return;
        }
        boolean atBottom = scrollY >= content.getMeasuredHeight() - v.getMeasuredHeight();
        if (atBottom && !freshing && !noMoreFreshing && onLoadingData != null) {
            freshing = true;
            onLoadingData.onLoading();
        }
    }

    public void setOnLoadingData(OnLoadingData onLoadingData) {
        this.onLoadingData = onLoadingData;
    }

    public void setOnScrolly(OnScrolly onScrolly) {
        this.onScrolly = onScrolly;
    }

    public void setOnNoScrolly(OnNoScrolly onNoScrolly) {
        this.onNoScrolly = onNoScrolly;
    }

    public void setPageNow(int pageNow) {
        this.pageNow = pageNow;
    }

    public int getPageNow() {
        return pageNow;
    }

    /**
     * Moves the counter on to the next page and returns it: after setPageNow(0) it returns 1.
     */
    public int getNextPage() {
        return ++pageNow;
    }

    /**
     * false: the last request is done and the next time the bottom is reached more may be asked
     * for.
     */
    public void setFreshing(boolean freshing) {
        this.freshing = freshing;
    }

    /**
     * true: there is nothing more to load; false: loading at the bottom works again.
     */
    public void setNoMoreFreshing(boolean noMoreFreshing) {
        this.noMoreFreshing = noMoreFreshing;
    }
}
