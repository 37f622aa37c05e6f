/*
 * A camera feature carrying one stabilization mode; its key is always VIDEO_STABILIZATION, and
 * toString shows the mode by its enum name.
 */
package app.camera.feature;

import camera.CameraFeature;

public final class VideoStabilizationFeature extends CameraFeature {
    public static final StabilizationMode DEFAULT_MODE;
    public final StabilizationMode mode;
    public final FeatureKey key;
    @Override
    public final FeatureKey getKey() {
        return key;
    }
    public VideoStabilizationFeature(StabilizationMode stabilizationMode) {
        this.mode = stabilizationMode;
        this.key = FeatureKey.VIDEO_STABILIZATION;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoStabilizationFeature(mode=");
        // A feature built with a null mode throws here.
        sb.append(mode.name());
        sb.append(")");
        return sb.toString();
    }
    static {
        // OFF is only exposed as a default for callers; the constructor does not apply it.
        DEFAULT_MODE = StabilizationMode.OFF;
    }
}
