package B0;

import androidx.lifecycle.C_2;

/** An observable backed by live data W; its value is read on the main thread. */
public class h_2 {
    public final C_2 W;

    public h_2(C_2 liveData) {
        W = liveData;
    }
}
