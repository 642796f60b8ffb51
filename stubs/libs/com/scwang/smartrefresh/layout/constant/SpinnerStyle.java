/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): how a header or footer follows the pull. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves in with the content at its full size. */
    Translate,
    /** Stretched to fill the gap the pull opens. */
    Scale
}
