package B0;

/** An observable whose current value is held by a live data (W). */
public class h_2 {
    public Object W;
}
