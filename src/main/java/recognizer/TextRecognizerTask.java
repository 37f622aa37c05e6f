/*
 * Immutable pairing of recognizer options with the thickModel flag; modelInfo is static and shared
 * by all tasks.
 */
package recognizer;

/** A text recognizer run with its options; thickModel when the bundled model is used. */
public final class TextRecognizerTask {
    /** Name and version of the recognizer model in the log. */
    public static Object modelInfo;
    public final Object options;
    public final boolean thickModel;

    public TextRecognizerTask(Object options, boolean thickModel) {
        this.options = options;
        this.thickModel = thickModel;
    }
}
