/** Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh; not served by Maven Central): the classic header, words and a spinner. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
