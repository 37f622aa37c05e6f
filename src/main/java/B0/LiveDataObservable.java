/*
 * Holds the live data that supplies the observable's current value.
 */
package B0;

/** An observable whose current value is held by a live data. */
public class LiveDataObservable {
    public Object liveData;
}
