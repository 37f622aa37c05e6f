/*
 * Wraps a CameraCharacteristics and passes each get straight to it, so a key the camera does not
 * report yields null, just as the platform call does.
 */
package cameracompat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Read access to a camera's characteristics.
 */
public final class CharacteristicsCompat {
    public final CameraCharacteristics characteristics;

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
