/*
 * Copies its arguments into a new ArrayList, which can grow, unlike Arrays.asList alone.
 */
package args;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Args {
    /** The arguments of a channel call, as a list. */
    public static List<Object> of(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
