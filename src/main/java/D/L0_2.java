package D;

/** The states of a capture session. */
public enum L0_2 {
    OPENING, OPENED, CLOSED, RELEASED
}
