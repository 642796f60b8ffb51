/**
 * Stand-in for SmartRefreshHeader 1.1's MaterialHeader (com.scwang.smartrefresh; not served by
 * Maven Central): a header that is only a coloured spinner, shown through the whole pull.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class MaterialHeader extends InternalClassics implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        mTitle.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
    }

    /** Tints the spinner with the first colour. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    /** This stand-in never draws the wave under the spinner, so there is nothing to switch. */
    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }

    /** The spinner stays shown in every state, without words. */
    @Override
    public void onStateChanged(RefreshState state) {
    }
}
