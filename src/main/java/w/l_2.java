package w;

/** Part of the camera pipeline that d resets. */
public interface l_2 {
    void d();
}
