/*
 * Wraps one of two HEIF extractors, picked at construction, and forwards every lifecycle call to
 * it. Bit 0 of the flags selects a single-sample extractor that treats the input as one image/heif
 * sample; otherwise HeifExtractor parses the box structure.
 */
package app.image.heif;

import extractor.DefaultStreamInput;
import extractor.SingleSampleExtractor;
import extractor.StreamExtractor;
import extractor.StreamInput;
import extractor.StreamOutput;

import java.io.EOFException;
import java.io.IOException;

import media.SeekPosition;

import sniff.HeifSniffer;

@SuppressWarnings("unused")
public final class HeifDispatchExtractor implements StreamExtractor {

    public final boolean singleSample;
    public final StreamExtractor delegate;

    public HeifDispatchExtractor(int flags) {
        singleSample = (flags & 1) != 0;
        if (singleSample) {
            delegate = new SingleSampleExtractor(-1, -1, "image/heif");
        } else {
            delegate = new HeifExtractor();
        }
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public void init(StreamOutput output) {
        delegate.init(output);
    }

    @Override
    public boolean sniff(StreamInput input) throws EOFException {
        // In single-sample mode the HEIF sniff runs here with false as its second argument, where
        // HeifExtractor passes true; the input must be a DefaultStreamInput.
        if (singleSample) {
            return HeifSniffer.sniff((DefaultStreamInput) input, false);
        }
        return delegate.sniff(input);
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public int read(StreamInput input, SeekPosition seekPosition) throws IOException {
        return delegate.read(input, seekPosition);
    }
}
