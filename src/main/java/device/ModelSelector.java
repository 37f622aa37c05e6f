package device;

import android.os.Build;

/** Picks the recognition model a device runs. */
public final class ModelSelector {
    private ModelSelector() {
    }

    /** The bundled (thick) model ships native code for 64-bit ABIs only; other devices use the thin one. */
    public static boolean preferThick() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
