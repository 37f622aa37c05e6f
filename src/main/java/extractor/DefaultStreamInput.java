/*
 * Adapts an InputStream to StreamInput with a growable peek buffer: peekFully pulls bytes from the
 * stream into the buffer without consuming them, and readFully and read take bytes from the front
 * of that buffer before they touch the stream. position counts consumed bytes only, so peeking
 * never moves it, and resetPeekPosition rewinds peeks to the first unconsumed byte. IOExceptions
 * from the stream surface as MediaParseException.
 */
package extractor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import media.MediaParseException;

/**
 * A StreamInput over an InputStream that starts at the given stream position.
 */
public class DefaultStreamInput implements StreamInput {

    private final InputStream in;
    public long position;
    /**
     * Bytes read from the stream but not yet consumed; only the first peekLength entries are
     * valid, and peekPosition, at most peekLength, marks how far peeks have got.
     */
    private byte[] peeked = new byte[0];
    private int peekLength;
    private int peekPosition;

    public DefaultStreamInput(InputStream in, long position) {
        this.in = in;
        this.position = position;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws MediaParseException {
        // Peeks the bytes into target, then moves the buffer tail after the peek position to the
        // front and sets the peek position to 0; e.g. with peekPosition 0, 10 buffered bytes and
        // length 4, bytes 0 to 3 are returned, 6 remain and position grows by 4.
        if (!peekFully(target, offset, length, allowEndOfInput)) return false;
        int rest = peekLength - peekPosition;
        System.arraycopy(peeked, peekPosition, peeked, 0, rest);
        peekLength = rest;
        peekPosition = 0;
        position += length;
        return true;
    }

    @Override
    public int read(byte[] target, int offset, int length) throws MediaParseException {
        // Buffered bytes are served before the stream, so earlier peeks are not lost; e.g.
        // peekLength 5, peekPosition 3 and length 8 return 5 bytes without reading the stream and
        // leave both at 0.
        if (peekLength > 0) {
            int n = Math.min(length, peekLength);
            System.arraycopy(peeked, 0, target, offset, n);
            System.arraycopy(peeked, n, peeked, 0, peekLength - n);
            peekLength -= n;
            peekPosition = Math.max(0, peekPosition - n);
            position += n;
            return n;
        }
        int n;
        try {
            n = in.read(target, offset, length);
        } catch (IOException e) {
            throw new MediaParseException(e.toString());
        }
        // At the end of the stream -1 is returned as is and position is unchanged.
        if (n > 0) position += n;
        return n;
    }

    @Override
    public boolean skipFully(int length, boolean allowEndOfInput) throws MediaParseException {
        // A skip reads into a throwaway array of the full length, so a large skip allocates that
        // many bytes.
        return readFully(new byte[length], 0, length, allowEndOfInput);
    }

    @Override
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws MediaParseException {
        int end = peekPosition + length;
        // Grows to at least the needed end and at least double the old size, so repeated small
        // peeks rarely copy; e.g. capacity 8, peekPosition 6 and length 4 give end 10 and a new
        // capacity of 16.
        if (end > peeked.length) peeked = Arrays.copyOf(peeked, Math.max(end, peeked.length * 2));
        // Reads from the stream until the buffer holds every byte up to end; short reads just
        // loop.
        while (peekLength < end) {
            int n;
            try {
                n = in.read(peeked, peekLength, end - peekLength);
            } catch (IOException e) {
                throw new MediaParseException(e.toString());
            }
            if (n < 0) {
                // Returns false only when the input ends with nothing beyond the peek position;
                // ending part way through is an error, reported at the absolute offset reached.
                if (allowEndOfInput && peekLength == peekPosition) return false;
                throw new MediaParseException("Unexpected end of input at " + (position + peekLength));
            }
            peekLength += n;
        }
        System.arraycopy(peeked, peekPosition, target, offset, length);
        // The next peek continues after these bytes until resetPeekPosition.
        peekPosition = end;
        return true;
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
