/*
 * Lists the three video stabilization modes, also held as an entry list in declaration order.
 */
package app.camera.feature;

import enums.ArrayEntryList;
import enums.EntryList;

/** Video stabilization mode. */
public enum StabilizationMode {
    OFF,
    ON,
    PREVIEW;

    private static final EntryList ENTRIES = new ArrayEntryList(values());
}
