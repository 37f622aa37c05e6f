package B0;

/** An observable whose current value is held by a live data (W). */
public class LiveDataObservable {
    public Object W;
}
