/*
 * Mutable holder for a track's mime type and metadata list.
 */
package media;

/**
 * A track format: its mime type and metadata.
 */
public final class FormatBuilder {
    public String mimeType;
    public MetadataList metadata;
}
