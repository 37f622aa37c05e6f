package J;

import androidx.lifecycle.D_2;

/** An observer of a camera's state. */
public interface L_2 extends D_2 {
}
