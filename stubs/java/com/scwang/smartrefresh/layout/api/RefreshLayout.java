/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.0 API): the refresh
 * layout as listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
