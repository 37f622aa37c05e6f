/*
 * Carries the id of a registered view and converts it to and from the one-element list used on the
 * wire.
 */
package messages;

import java.util.Collections;
import java.util.List;

/** Creation params of a registered view: the id it was registered under. Sent as the list [id]. */
public final class ViewCreationParams {
    private final long id;

    public ViewCreationParams(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /**
     * Accepts any Number because the decoder may return a small id as Integer, not Long; an empty
     * list throws.
     */
    static ViewCreationParams fromList(List<?> list) {
        return new ViewCreationParams(((Number) list.get(0)).longValue());
    }

    /**
     * The list is immutable, which suits writing it to a stream.
     */
    List<Object> toList() {
        return Collections.singletonList(id);
    }
}
