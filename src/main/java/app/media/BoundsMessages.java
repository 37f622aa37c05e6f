/*
 * Formats a name, index and size into a bounds message, such as "pos: 5, size: 3".
 */
package app.media;

/**
 * Messages for indexes out of bounds.
 */
public final class BoundsMessages {

    private BoundsMessages() {
    }

    public static String describe(int index, int size, String name) {
        return name + ": " + index + ", size: " + size;
    }
}
