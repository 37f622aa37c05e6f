/*
 * Gives an extractor two cursors on one input: a read position that consumes bytes and, ahead of
 * it, a peek position that only looks.
 */
package extractor;

import media.MediaParseException;

/**
 * Sequential input of an extractor, with a peek window that does not consume.
 */
public interface StreamInput {

    /** Reads length bytes; false only when allowEndOfInput and the input ends before the first. */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws MediaParseException;

    /** Reads up to length bytes; returns how many, or -1 at the end of the input. */
    int read(byte[] target, int offset, int length) throws MediaParseException;

    /**
     * Consumes length bytes without keeping them, under the same end-of-input rule as readFully.
     */
    boolean skipFully(int length, boolean allowEndOfInput) throws MediaParseException;

    /** Copies the next bytes after those already peeked, without consuming them. */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws MediaParseException;

    /**
     * Moves the peek position back to the read position, so the same bytes can be peeked again.
     */
    void resetPeekPosition();

    /**
     * Absolute offset of the next byte to be read; peeking does not change it.
     */
    long getPosition();
}
