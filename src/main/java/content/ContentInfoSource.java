/*
 * Exposes a content payload's flags, source id and clip data for reading.
 */
package content;

import android.content.ClipData;

/** The parts of a content payload. */
public interface ContentInfoSource {
    int getFlagBits();

    int getSourceId();

    ClipData getClipData();
}
