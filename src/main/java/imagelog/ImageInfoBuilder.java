/*
 * kind and fromCamera are fixed at creation; format and byteSize are set later while the log event
 * is built.
 */
package imagelog;

import app.media.InputImageFormat;

/** Builder of the input image part of a log event. */
public final class ImageInfoBuilder {
    public final int kind;
    public final boolean fromCamera;
    public InputImageFormat format;
    public int byteSize;

    public ImageInfoBuilder(int kind, boolean fromCamera) {
        this.kind = kind;
        this.fromCamera = fromCamera;
    }
}
