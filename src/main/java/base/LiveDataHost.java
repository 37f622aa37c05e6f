/*
 * Interface pairing a string tag with a raw LiveData value.
 */
package base;

import androidx.lifecycle.LiveData;

/** A tagged host that may hold lifecycle live data. */
public interface LiveDataHost {
    String tag();

    LiveData lifecycleData();
}
