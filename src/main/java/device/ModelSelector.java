/*
 * Build.SUPPORTED_64_BIT_ABIS is empty on a 32-bit-only device, so only those devices get the thin
 * model.
 */
package device;

import android.os.Build;

/** Picks the recognition model a device runs. */
public final class ModelSelector {
    private ModelSelector() {
    }

    /** Devices with a 64-bit ABI run the bundled (thick) model, the others the thin one. */
    public static boolean preferThick() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
