/*
 * A single-method callback called with each value a live data delivers.
 */
package androidx.lifecycle;

/** Observer of a {@link LiveData}. */
public interface Observer {
    void onChanged(Object value);
}
