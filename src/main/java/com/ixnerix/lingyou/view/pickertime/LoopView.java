package com.ixnerix.lingyou.view.pickertime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel of text rows: the row at the centre is the current item. Dragging
 * moves the rows and settles on the nearest one; a tap on a row moves it to the centre. When
 * the user settles on a new row the listener is told (setCurrentItem does not tell it).
 * Looping (the last row followed by the first) is on until setNotLoop.
 */
public class LoopView extends View {
    private static final int VISIBLE_ROWS = 5;

    protected boolean loop = true;
    protected float textSize;
    private List<String> items = new ArrayList<>();
    private int selected;
    private float offset;
    private float downY;
    private float lastY;
    private int downSelected;
    private LoopListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setArrayList(List<String> list) {
        items = list == null ? new ArrayList<String>() : list;
        setCurrentItem(selected);
    }

    /** Out-of-range indices are clamped once there are rows; before that they are kept. */
    public void setCurrentItem(int index) {
        selected = items.isEmpty() ? index : Math.max(0, Math.min(index, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public String getCurrentItemValue() {
        return items.isEmpty() ? "" : items.get(selected);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return textSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textShift = -(fm.ascent + fm.descent) / 2f;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = selected + k;
            if (loop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + k * h - offset;
            paint.setColor(Math.abs(y - centerY) < h / 2 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(items.get(index), getWidth() / 2f, y + textShift, paint);
        }
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downSelected = selected;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                moveBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float h = itemHeight();
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < h / 4) {
                    // a tap: bring the tapped row to the centre
                    moveBy(Math.round((event.getY() - getHeight() / 2f) / h) * h);
                }
                offset = 0; // the nearest row is already the current one
                invalidate();
                if (selected != downSelected && listener != null) {
                    listener.onItemSelect(selected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the rows up by dy pixels (down when negative), stepping the current item. */
    private void moveBy(float dy) {
        int size = items.size();
        float h = itemHeight();
        offset += dy; // kept within half a row of the current item
        while (offset >= h / 2) {
            offset -= h;
            selected++;
        }
        while (offset < -h / 2) {
            offset += h;
            selected--;
        }
        if (loop) {
            selected = ((selected % size) + size) % size;
        } else if (selected <= 0 && (selected < 0 || offset < 0)) {
            selected = 0;
            offset = 0;
        } else if (selected >= size - 1 && (selected > size - 1 || offset > 0)) {
            selected = size - 1;
            offset = 0;
        }
        invalidate();
    }
}
