/*
 * Keeps a reference to the builder it was made from, not a built copy.
 */
package app.media;

import imagelog.ImageInfoBuilder;

/** Input image part of a recognizer log event. Holds the builder it was made from. */
public final class ImageInfo {
    public final ImageInfoBuilder builder;

    public ImageInfo(ImageInfoBuilder builder) {
        this.builder = builder;
    }
}
