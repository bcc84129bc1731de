package com.renmeza.zimmur.ui.base;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled to its end. After a request the listener waits
 * until setFreshing(false) says the page has arrived; setNoMoreRefresh(true) stops it for good.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadNextPage {
        void loadNextPage();
    }

    private OnLoadNextPage onLoadNextPage;
    private boolean freshing;
    private boolean noMoreRefresh;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // only when moving on (down or right), not when the list is laid out or scrolled back
        if (dx <= 0 && dy <= 0) {
            return;
        }
        if (freshing || noMoreRefresh || onLoadNextPage == null) {
            return;
        }
        // The end is reached when the list can scroll no further in the direction it moved.
        boolean atEnd = dy > 0 ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
        if (atEnd) {
            freshing = true;
            onLoadNextPage.loadNextPage();
        }
    }

    public void setOnLoadNextPage(OnLoadNextPage onLoadNextPage) {
        this.onLoadNextPage = onLoadNextPage;
    }

    /**
     * false: the last request is done and the next scroll to the end may ask again.
     */
    public void setFreshing(boolean freshing) {
        this.freshing = freshing;
    }

    /**
     * true: there are no more pages; the listener asks for none.
     */
    public void setNoMoreRefresh(boolean noMoreRefresh) {
        this.noMoreRefresh = noMoreRefresh;
    }
}
