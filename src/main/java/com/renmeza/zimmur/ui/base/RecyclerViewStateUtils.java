/*
 * Reads and sets the state of the LoadingFooter at the bottom of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, the setters do nothing and
 * the getter reports Normal. The setter that takes an activity creates and adds the footer on
 * first use and scrolls to the end. The two-argument setter only updates a footer that already
 * exists. getFooterView is always cast to LoadingFooter, so any footer put on such an adapter must
 * be one.
 */
package com.renmeza.zimmur.ui.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewStateUtils {

    
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, LoadingFooter.State state, View.OnClickListener errorListener) {
        // The activity is needed to build a new LoadingFooter, so a null or finishing activity
        // makes the call do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // With fewer than 10 inner items no footer is added or changed. For example, a first
            // page of 7 results leaves no footer, and getFooterViewState then reports Normal.
            if (mAdapter.getInnerAdapter().getItemCount() < 10) {
                return;
            }

            int footerViewCount = mAdapter.getFooterViewsCount();
            if (footerViewCount > 0) {
                LoadingFooter footerView = (LoadingFooter) mAdapter.getFooterView();
                footerView.setState(state);

                // The error listener is set only for NetWorkError, and moving to another state
                // leaves any earlier listener attached.
                if (state == LoadingFooter.State.NetWorkError) {
                    footerView.setOnClickListener(errorListener);
                }
                // Scrolling to the last adapter position, which is the footer, makes the new state
                // visible.
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            } else {
                LoadingFooter footerView = new LoadingFooter(activity);
                footerView.setState(state);

                if (state == LoadingFooter.State.NetWorkError) {
                    footerView.setOnClickListener(errorListener);
                }

                mAdapter.addFooterView(footerView);
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Returns Normal when no footer exists, which is the same value an idle footer would report.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return LoadingFooter.State.Normal;
        }

        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            int footerViewCount = mAdapter.getFooterViewsCount();
            if (footerViewCount > 0) {
                LoadingFooter footerView = (LoadingFooter) mAdapter.getFooterView();
                return footerView.getState();
            }
        }
        return LoadingFooter.State.Normal;
    }

    /**
     * Unlike the other setter, this one never adds a footer, skips the 10-item check and attaches
     * no listener.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter mAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            int footerViewCount = mAdapter.getFooterViewsCount();
            if (footerViewCount > 0) {
                LoadingFooter footerView = (LoadingFooter) mAdapter.getFooterView();
                footerView.setState(state);
            }
        }
    }



}
