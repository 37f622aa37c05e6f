/*
 * Immutable metadata entry giving where a motion photo's still image and its video lie in the
 * file.
 */
package metadata;

import media.MetadataEntry;

/**
 * Where a motion photo's still image and video lie in the file.
 */
public final class OffsetMetadata implements MetadataEntry {
    /**
     * Byte offsets from the file start; each size is a length in bytes.
     */
    public final long photoStartPosition;
    public final long photoSize;
    /**
     * Timestamp of the still image within the video, in microseconds.
     */
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public OffsetMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs,
                          long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }
}
