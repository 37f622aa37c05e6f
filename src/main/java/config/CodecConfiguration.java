/*
 * Bundles the settings a codec is configured with into one immutable value. The constructor stores
 * each reference as given, without copying or checking, so the MediaFormat stays shared with
 * whoever built it.
 */
package config;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.lifecycle.LoudnessCodecs;

import mediacodec.CodecInfo;

/**
 * What a codec is configured with: the codec, the format, the output surface (null to decode to
 * buffers), the crypto session and the loudness controller (both may be null).
 */
public final class CodecConfiguration {
    public final CodecInfo codecInfo;
    public final MediaFormat mediaFormat;
    public final Surface surface;
    public final MediaCrypto crypto;
    public final LoudnessCodecs controller;

    public CodecConfiguration(CodecInfo codecInfo, MediaFormat mediaFormat, Surface surface, MediaCrypto crypto, LoudnessCodecs controller) {
        this.codecInfo = codecInfo;
        this.mediaFormat = mediaFormat;
        this.surface = surface;
        this.crypto = crypto;
        this.controller = controller;
    }
}
