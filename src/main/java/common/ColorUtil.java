/*
 * Resolves UI colours by trying a configured colour string first and falling back to a colour
 * resource; colour resource ids are looked up by name through ResourceIds.
 */
package common;

import android.content.Context;
import android.graphics.Color;

import ocrutil.ResourceIds;

/**
 * Colours of the UI configuration: a configured colour string wins over the screen's own colour
 * resource.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * The colour colorStr gives ("#RRGGBB", "#AARRGGBB" or a colour name); an empty or unreadable
     * string gives the colour resource defaultColorId.
     */
    public static int resolveColor(int defaultColorId, Context context, String colorStr) {
        // Surrounding spaces are trimmed, so " #FF0000 " parses; a null or blank string goes
        // straight to the resource.
        if (colorStr != null && !colorStr.trim().isEmpty()) {
            try {
                return Color.parseColor(colorStr.trim());
            } catch (IllegalArgumentException e) {
                // falls back to the default below
            }
        }
        // Reads the resource without a theme.
        return context.getResources().getColor(defaultColorId, null);
    }

    /** The id of the colour resource named colorName (0 when there is none). */
    public static int colorResourceId(String colorName) {
        return ResourceIds.getResourceId(colorName);
    }
}
