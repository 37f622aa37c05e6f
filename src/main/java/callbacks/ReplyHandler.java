/*
 * Appends every result it is given to results, in arrival order and duplicates included; kind is
 * fixed at construction.
 */
package callbacks;

import java.util.ArrayList;
import java.util.List;

/** Keeps the results of the calls it was handed to: null for success, an error list otherwise. */
public final class ReplyHandler {
    public final int kind;
    public final List<Object> results = new ArrayList<>();

    public ReplyHandler(int kind) {
        this.kind = kind;
    }

    public void onResult(Object result) {
        results.add(result);
    }
}
