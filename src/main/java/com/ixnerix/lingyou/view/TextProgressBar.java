/*
 * Lets the horizontal-style bar paint itself, then draws one line of white text over its middle.
 * setText and setTextSize only change the string or the paint and invalidate, so the next onDraw
 * shows the change.
 */
package com.ixnerix.lingyou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar (0-100) that draws its text centred over the bar; used as a
 * download / install / open button.
 */
public class TextProgressBar extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        setClickable(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
    }

    public void setText(String text) {
        // Null becomes empty so onDraw never passes null to drawText.
        mText = text == null ? "" : text;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres the glyphs vertically. Ascent is negative, so subtracting the mean of ascent and
        // descent puts the baseline below the middle: with ascent -20 and descent 6 on a 40-pixel
        // bar, the baseline is 20 + 7 = 27.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, getWidth() / 2f, baseline, mPaint);
    }
}
