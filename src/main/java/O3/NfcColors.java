/*
 * Only delegates to common.ColorUtil.resolveColor with the same arguments. The class holds no
 * state, and the private constructor keeps it from being instantiated.
 */
package O3;

import android.content.Context;

import common.ColorUtil;

/**
 * Colours of the NFC screens' configuration, read as common.ColorUtil reads them.
 */
public final class NfcColors {

    private NfcColors() {
    }

    /** The colour colorStr gives, or the colour resource defaultColorId for an empty or unreadable one. */
    public static int resolveColor(int defaultColorId, Context context, String colorStr) {
        return ColorUtil.resolveColor(defaultColorId, context, colorStr);
    }
}
