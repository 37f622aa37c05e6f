/*
 * The encoder states that VideoEncoder.setState moves between, starting from CONFIGURED.
 */
package encoder;

public enum Stage {
    CONFIGURED,
    STARTED,
    PAUSED,
    STOPPING,
    PENDING_START,
    PENDING_START_PAUSED,
    PENDING_RELEASE,
    ERROR,
    RELEASED
}
