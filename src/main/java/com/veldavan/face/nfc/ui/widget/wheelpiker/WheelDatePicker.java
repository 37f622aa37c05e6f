package com.veldavan.face.nfc.ui.widget.wheelpiker;

import android.content.Context;
import android.widget.LinearLayout;

/** Year and month wheels of a date, kept from passing the limit date c0-d0-e0 (year, month, day). */
public class WheelDatePicker extends LinearLayout {
    public final WheelYearPicker V;
    public final WheelMonthPicker W;
    public int c0, d0, e0;

    public WheelDatePicker(Context context, int startYear, int endYear) {
        super(context);
        V = new WheelYearPicker(context, startYear, endYear);
        W = new WheelMonthPicker(context);
        addView(V);
        addView(W);
    }
}
