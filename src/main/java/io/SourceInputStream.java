/*
 * Every read, skip and close passes straight to the wrapped stream, as FilterInputStream does.
 */
package io;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The bytes of a loaded source, read as a stream. */
public final class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream source) {
        super(source);
    }
}
