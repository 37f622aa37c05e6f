/*
 * Lifecycle contract for feeding input buffers to a codec.
 */
package mediacodec;

/**
 * Hands input buffers to a codec; started after the codec is configured, shut down on release.
 */
public interface BufferEnqueuer {
    void start();

    void shutdown();
}
