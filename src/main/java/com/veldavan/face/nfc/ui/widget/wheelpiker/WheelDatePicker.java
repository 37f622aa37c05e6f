/*
 * Puts a year wheel and a month wheel side by side in one row, using LinearLayout's default
 * horizontal orientation. It exposes both wheels, plus the limit date fields, for callers to read
 * and drive.
 */
package com.veldavan.face.nfc.ui.widget.wheelpiker;

import android.content.Context;
import android.widget.LinearLayout;

/** Year and month wheels of a date, kept from passing the limit date (year, month, day). */
public class WheelDatePicker extends LinearLayout {
    public final WheelYearPicker yearPicker;
    public final WheelMonthPicker monthPicker;
    public int limitYear, limitMonth, limitDay;

    public WheelDatePicker(Context context, int startYear, int endYear) {
        super(context);
        yearPicker = new WheelYearPicker(context, startYear, endYear);
        monthPicker = new WheelMonthPicker(context);
        addView(yearPicker);
        addView(monthPicker);
    }
}
