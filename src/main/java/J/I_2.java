package J;

import androidx.lifecycle.C_2;

/** Information about a camera; u is its state as live data. */
public interface I_2 {
    C_2 u();
}
