/*
 * Abstract base whose only member returns the feature's FeatureKey.
 */
package camera;

import app.camera.feature.FeatureKey;

/**
 * A camera feature, known by its key.
 */
public abstract class CameraFeature {

    public abstract FeatureKey getKey();
}
