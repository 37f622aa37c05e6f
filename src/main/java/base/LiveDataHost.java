package base;

import androidx.lifecycle.C_2;

/** A tagged host that may hold lifecycle live data. */
public interface LiveDataHost {
    String tag();

    C_2 lifecycleData();
}
