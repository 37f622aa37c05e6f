/*
 * Builds instances for an ObjectFactory in one of two ways chosen by kind: kind 17 treats target
 * as a Class and allocates it through Unsafe, and any other kind treats target as a no-args
 * Constructor. Reflection failures become unchecked exceptions that name the constructor or the
 * class.
 */
package factory;

import internal.ObjectFactory;

import reflection.ReflectionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

/**
 * Kind 16 calls a no-args constructor; kind 17 allocates an instance of a class without running
 * any constructor, through sun.misc.Unsafe.
 */
public final class ConstructorDelegate implements ObjectFactory {
    public final int kind;
    public final Object target;

    public ConstructorDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object construct() {
        if (kind == 17) {
            return allocate((Class<?>) target);
        }
        Constructor<?> constructor = (Constructor<?>) target;
        try {
            // newInstance does not call setAccessible, so the constructor must already be
            // accessible; an IllegalAccessException ends in the RuntimeException below.
            return constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped, so the RuntimeException carries the
            // real cause.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
        }
    }

    private static Object allocate(Class<?> type) {
        try {
            // Unsafe is looked up by name on every call, so this code links even where the class
            // is missing; a missing class ends in the UnsupportedOperationException below.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
        } catch (InvocationTargetException e) {
            // Caught before ReflectiveOperationException, its supertype, so a failure inside
            // allocateInstance keeps its own cause apart from lookup failures.
            throw new RuntimeException("Unable to create instance of " + type, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new UnsupportedOperationException("Cannot allocate " + type + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used. Make sure your runtime is configured correctly.", e);
        }
    }
}
