/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): the refresh container as its listeners and creators see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Resolves the colour resources and gives them to the header and footer (first: background). */
    void setPrimaryColorsId(int... colorIds);

    /** Closes the refreshing header now. */
    void finishRefresh();

    /** Closes the refreshing header after delayed ms. */
    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    /** Closes the loading footer, showing a failure first when success is false. */
    void finishLoadMore(boolean success);

    /** Closes the loading footer; pulling up then shows "no more data" until the next refresh. */
    void finishLoadMoreWithNoMoreData();
}
