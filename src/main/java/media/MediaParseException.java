/*
 * IOException subtype thrown when media content cannot be parsed.
 */
package media;

import java.io.IOException;

/**
 * A stream that cannot be parsed.
 */
public class MediaParseException extends IOException {

    public MediaParseException(String message) {
        super(message);
    }
}
