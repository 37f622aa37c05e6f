/*
 * A custom view that holds Integer items and a selected index; setting the index redraws the view.
 */
package picker;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A wheel of numbered items of which one is current. */
public class PickerView extends View {
    protected final List<Integer> data = new ArrayList<>();
    private int currentItemPosition;

    public PickerView(Context context) {
        super(context);
    }

    public void setSelectedItemPosition(int position) {
        currentItemPosition = position;
        invalidate();
    }

    protected int getCurrentItem() {
        // The position is not range-checked when set, so it must lie within data here or get
        // throws IndexOutOfBoundsException.
        return data.get(currentItemPosition);
    }
}
