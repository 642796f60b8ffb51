/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): told when a pull-down is released past the header. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
