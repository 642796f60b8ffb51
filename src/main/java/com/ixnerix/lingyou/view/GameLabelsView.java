package com.ixnerix.lingyou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Fills a horizontal container with a game's labels as small outlined tags (it replaces what
 * the container held). small: true for lists and headers (smaller text, at most three tags),
 * false for the detail tab (every label).
 */
public class GameLabelsView {
    private static final int MAX_SMALL = 3;

    public GameLabelsView(Context context, LinearLayout container, List<String> labels, boolean small) {
        container.removeAllViews();
        if (labels == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int count = small ? Math.min(MAX_SMALL, labels.size()) : labels.size();
        for (int i = 0; i < count; i++) {
            TextView tag = new TextView(context);
            tag.setText(labels.get(i));
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, small ? 10 : 12);
            tag.setTextColor(Color.parseColor("#FF852F"));
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine(true);
            int padH = (int) (4 * density);
            int padV = (int) (1 * density);
            tag.setPadding(padH, padV, padH, padV);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(2 * density);
            bg.setStroke(Math.max(1, (int) (0.5f * density)), Color.parseColor("#FF852F"));
            tag.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (5 * density);
            container.addView(tag, lp);
        }
    }
}
