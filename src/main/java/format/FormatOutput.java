/*
 * Forwards a format unchanged to its track; extractors use it to announce a track's format.
 */
package format;

import extractor.TrackSink;
import media.FormatBuilder;

/**
 * Hands a built format to its track.
 */
public final class FormatOutput {

    private FormatOutput() {
    }

    public static void output(FormatBuilder format, TrackSink track) {
        track.format(format);
    }
}
