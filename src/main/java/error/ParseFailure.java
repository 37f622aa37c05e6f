/*
 * An IOException for data that failed to parse; the private constructor leaves the factory as the
 * only way to make one.
 */
package error;

import java.io.IOException;

/** Loaded data that could not be parsed. */
public final class ParseFailure extends IOException {
    private ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure of(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
