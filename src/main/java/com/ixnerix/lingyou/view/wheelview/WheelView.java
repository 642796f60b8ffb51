/*
 * Copies the adapter's rows into a new list of strings when setAdapter runs and hands that list to
 * LoopView. Later changes to the adapter's list are not seen until setAdapter runs again.
 */
package com.ixnerix.lingyou.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixnerix.lingyou.view.pickertime.LoopView;

import java.util.ArrayList;
import java.util.List;

/** A picker wheel fed by an ArrayWheelAdapter (the wheel itself is a LoopView). */
public class WheelView extends LoopView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        setArrayList(rows);
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        // This also changes the row height, which LoopView derives from textSize, hence
        // requestLayout so onMeasure sizes the five rows again.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
        invalidate();
    }
}
