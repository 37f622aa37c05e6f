/*
 * Wraps a track's metadata entries in one array, kept as given.
 */
package media;

/**
 * A track's metadata entries.
 */
public final class MetadataList {
    public final MetadataEntry[] entries;

    public MetadataList(MetadataEntry[] entries) {
        this.entries = entries;
    }
}
