package com.ixnerix.lingyou.view.pickertime;

/** Told the index a LoopView settled on after the user moved it. */
public interface LoopListener {
    void onItemSelect(int item);
}
