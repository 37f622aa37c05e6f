package w;

/** Part of the camera pipeline that d resets. */
public interface ResettablePart {
    void d();
}
