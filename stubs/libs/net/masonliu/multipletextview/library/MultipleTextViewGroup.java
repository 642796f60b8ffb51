/**
 * Stand-in for masonliu MultipleTextView (net.masonliu.multipletextview; not served by Maven
 * Central): shows a list of words as tag TextViews that wrap onto new lines, and reports a click
 * on a tag with its position in the list.
 */
package net.masonliu.multipletextview.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MultipleTextViewGroup extends ViewGroup {
    private final int gap; // space between tags and between lines, px
    private OnMultipleTVItemClickListener listener;

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position);
    }

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(10);
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the tags with one TextView per word, in list order. */
    public void setTextViews(List<String> words) {
        removeAllViews();
        for (int i = 0; i < words.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(words.get(i));
            tv.setTextSize(14);
            tv.setTextColor(0xFF666666);
            tv.setSingleLine(true);
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFF2F2F2);
            bg.setCornerRadius(dp(14));
            tv.setBackground(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMultipleTVItemClick(v, position);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int bottom = place(width, false, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, resolveSize(bottom, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true, 0, 0);
    }

    /**
     * Measures (layout false) or lays out the tags left to right, starting a new line when a tag
     * would pass the right padding; answers the bottom of the last line plus the bottom padding.
     */
    private int place(int width, boolean layout, int wSpec, int hSpec) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (!layout) {
                measureChild(child, wSpec, hSpec);
            }
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + cw, y + ch);
            }
            x += cw + gap;
            lineHeight = Math.max(lineHeight, ch);
        }
        return y + lineHeight + getPaddingBottom();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
