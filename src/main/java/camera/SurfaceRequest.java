/*
 * Carries the wanted resolution, dynamic range and frame rate range of a surface, plus a serviced
 * flag that only ever turns on.
 */
package camera;

import android.util.Range;
import android.util.Size;

/** A request for a surface of a given size, dynamic range and frame rate range. */
public final class SurfaceRequest {
    public final Size resolution;
    public final Descriptor descriptor;
    public final Range frameRateRange;
    /**
     * Volatile, so isServiced on one thread sees a markServiced made on another. Nothing here
     * resets it, so it goes from false to true once.
     */
    private volatile boolean serviced;

    public SurfaceRequest(Size resolution, Descriptor descriptor, Range frameRateRange) {
        this.resolution = resolution;
        this.descriptor = descriptor;
        this.frameRateRange = frameRateRange;
    }

    public boolean isServiced() {
        return serviced;
    }

    /** Marks the request as answered with a surface, or as one that will get none. */
    public void markServiced() {
        serviced = true;
    }
}
