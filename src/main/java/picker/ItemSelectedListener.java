/*
 * Callback a picker calls with itself and the chosen item's data.
 */
package picker;

/** Told when a picker settles on an item. */
public interface ItemSelectedListener {
    void adjustMonth(PickerView picker, Object data);
}
