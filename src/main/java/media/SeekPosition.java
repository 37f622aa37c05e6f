/*
 * Mutable holder an extractor writes its requested seek position into.
 */
package media;

/**
 * The position an extractor asks the caller to seek to.
 */
public final class SeekPosition {
    public long position;
}
