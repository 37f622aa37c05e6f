package J;

/** Takes the capture session or task it is handed. */
public interface r0_2 {
    void c(Object value);
}
