/*
 * An enum of input image formats recorded in log events, with UNKNOWN_FORMAT as the fallback.
 */
package app.media;

/** Format of the logged input image. */
public enum InputImageFormat {
    UNKNOWN_FORMAT,
    NV21,
    NV16,
    YV12,
    YUV_420_888,
    BITMAP
}
