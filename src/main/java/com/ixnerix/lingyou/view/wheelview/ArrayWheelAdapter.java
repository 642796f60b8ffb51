package com.ixnerix.lingyou.view.wheelview;

import java.util.List;

/** The rows of a WheelView: one per list element, shown as its String.valueOf. */
public class ArrayWheelAdapter {
    private final List<?> items;

    public ArrayWheelAdapter(List<?> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public String getItem(int index) {
        return String.valueOf(items.get(index));
    }
}
