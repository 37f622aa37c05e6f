package base;

/**
 * Access to reflection on the running platform; ReflectionHelper.ACCESSOR is the one in use.
 */
public class ReflectionAccessor {
}
