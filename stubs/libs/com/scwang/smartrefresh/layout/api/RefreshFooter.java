/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): a footer, shown on pull-up. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
