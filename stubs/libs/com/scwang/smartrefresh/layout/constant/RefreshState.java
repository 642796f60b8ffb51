/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): the layout's states, each with the words a classic header or footer shows for it. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(""),
    PullDownToRefresh("下拉可以刷新"),
    ReleaseToRefresh("释放立即刷新"),
    Refreshing("正在刷新..."),
    RefreshFinish("刷新完成"),
    PullUpToLoad("上拉加载更多"),
    ReleaseToLoad("释放立即加载"),
    Loading("正在加载..."),
    LoadFinish("加载完成"),
    LoadFailed("加载失败"),
    NoMoreData("没有更多数据了");

    public final String text;

    RefreshState(String text) {
        this.text = text;
    }

    /** True for the states of the footer (load more), false for None and the header's. */
    public boolean isFooter() {
        return ordinal() >= PullUpToLoad.ordinal();
    }
}
