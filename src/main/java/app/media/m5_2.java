package app.media;

import b5.y3_2;

/** Main-thread check. */
public final class m5_2 {
    private m5_2() {
    }

    public static void a() {
        y3_2.e("Not in application's main thread", ThreadChecker.isMainThread());
    }
}
