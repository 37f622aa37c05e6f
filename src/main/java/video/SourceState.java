/*
 * Three source states; no transitions between them are defined here.
 */
package video;

/**
 * Whether a video capture's camera source is streaming to its output.
 */
public enum SourceState {
    ACTIVE_STREAMING,
    ACTIVE_NON_STREAMING,
    INACTIVE
}
