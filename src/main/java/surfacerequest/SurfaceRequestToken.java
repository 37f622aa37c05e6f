package surfacerequest;

/**
 * One request for a surface to stream video into; the video capture keeps the current one and
 * compares by identity.
 */
public final class SurfaceRequestToken {
}
