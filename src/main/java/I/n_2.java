package I;

/** Processes the images of the picture request h. */
public class n_2 {
    public final p_2 h;

    public n_2(p_2 request) {
        h = request;
    }
}
