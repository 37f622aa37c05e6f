package w3;

/** The outcome of saving a captured image to its file. */
public final class SaveOutcome {
}
