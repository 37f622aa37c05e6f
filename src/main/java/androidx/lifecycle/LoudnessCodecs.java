/*
 * Mirrors the controller's codec list in a set, so each codec is added once and removed once.
 * Removing a codec that was never added does nothing, which lets AsyncCodecAdapter.release call
 * this even if configure stopped early.
 */
package androidx.lifecycle;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the platform loudness controller (SDK 35) informed of the audio codecs in use.
 */
public final class LoudnessCodecs {
    public final LoudnessCodecController controller;
    public final Set<MediaCodec> codecs = new HashSet<>();

    public LoudnessCodecs(LoudnessCodecController controller) {
        this.controller = controller;
    }

    public void addMediaCodec(MediaCodec codec) {
        if (codecs.add(codec)) {
            controller.addMediaCodec(codec);
        }
    }

    public void removeMediaCodec(MediaCodec codec) {
        if (codecs.remove(codec)) {
            controller.removeMediaCodec(codec);
        }
    }
}
