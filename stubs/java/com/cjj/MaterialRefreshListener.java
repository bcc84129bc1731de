/*
 * Stand-in for the MaterialRefreshLayout library (com.cjj): callbacks of a MaterialRefreshLayout.
 * onRefreshLoadMore does nothing unless overridden.
 */
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
