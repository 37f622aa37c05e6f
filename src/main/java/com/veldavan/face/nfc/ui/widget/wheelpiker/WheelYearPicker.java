/*
 * A PickerView filled with each year from start to end inclusive. For example, 2000 to 2010 gives
 * 11 items, and a start above the end leaves it empty.
 */
package com.veldavan.face.nfc.ui.widget.wheelpiker;

import android.content.Context;

import picker.PickerView;

/** A wheel of the years from start to end. */
public class WheelYearPicker extends PickerView {
    public WheelYearPicker(Context context, int start, int end) {
        super(context);
        for (int year = start; year <= end; year++) {
            data.add(year);
        }
    }

    public int getCurrentYear() {
        return getCurrentItem();
    }
}
