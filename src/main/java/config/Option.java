/*
 * Describes an option by id, value class and token. It has no equals of its own, so sameness by id
 * holds only where a comparator on id is used, as in MutableOptions.
 */
package config;

/** A named configuration option; options are the same when their ids are. */
public final class Option {
    public final String id;
    public final Class<?> valueClass;
    public final Object token;

    private Option(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    public static Option create(String id, Class<?> valueClass, Object token) {
        return new Option(id, valueClass, token);
    }
}
