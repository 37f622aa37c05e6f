/*
 * A PickerView filled with the Integers 1 to 12 in order, so a month's position is its value minus
 * one.
 */
package com.veldavan.face.nfc.ui.widget.wheelpiker;

import android.content.Context;

import picker.PickerView;

/** A wheel of the months 1 to 12. */
public class WheelMonthPicker extends PickerView {
    public WheelMonthPicker(Context context) {
        super(context);
        for (int month = 1; month <= 12; month++) {
            data.add(month);
        }
    }

    public int getCurrentMonth() {
        return getCurrentItem();
    }

    /**
     * Maps a month to its zero-based position: 1 selects position 0 and 12 selects 11.
     */
    public void setSelectedMonth(int month) {
        setSelectedItemPosition(month - 1);
    }
}
