/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout, 1.0 API): called when
 * loading more starts (content scrolled to its end, or pulled up there).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}
