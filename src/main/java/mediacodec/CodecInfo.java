/*
 * Immutable record of a chosen codec's name and whether it supports a detached output surface.
 */
package mediacodec;

/**
 * A media codec chosen for a track: its name and whether it can be configured without an output
 * surface and get one later.
 */
public final class CodecInfo {
    public final String name;
    public final boolean detachedSurfaceSupported;

    public CodecInfo(String name, boolean detachedSurfaceSupported) {
        this.name = name;
        this.detachedSurfaceSupported = detachedSurfaceSupported;
    }
}
