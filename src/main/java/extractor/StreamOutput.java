/*
 * An extractor calls track for each track, then endTracks, then seekMap, as SingleSampleExtractor
 * does.
 */
package extractor;

import seek.NonSeekableMap;

/**
 * Receives the tracks and the seek map that an extractor finds.
 */
public interface StreamOutput {

    TrackSink track(int id, int type);

    void endTracks();

    void seekMap(NonSeekableMap seekMap);
}
