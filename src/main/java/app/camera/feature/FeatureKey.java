/*
 * Enumerates the feature kinds a camera feature reports as its key, and exposes every constant as
 * an entry list.
 */
package app.camera.feature;

import enums.ArrayEntryList;
import enums.EntryList;

/** Kinds of feature that a feature object reports. */
public enum FeatureKey {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Kotlin プロパティ
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static final EntryList ENTRIES;

    public static EntryList getEntries() {
        return ENTRIES;
    }

    static {
        // Built once from values(), so the list keeps declaration order.
        ENTRIES = new ArrayEntryList(values());
    }
}
