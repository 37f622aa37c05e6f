/*
 * Looks once, through a shared singleton, for AccessibleObject.canAccess, and answers access
 * checks through it when it exists.
 */
package internal;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

/**
 * Whether a member may be used without setAccessible. Runtimes without
 * AccessibleObject.canAccess (before Java 9) have no such limit.
 */
public final class AccessChecker {
    public static final AccessChecker INSTANCE = new AccessChecker();

    private final Method canAccess;

    private AccessChecker() {
        Method method;
        try {
            // Looked up by reflection, so this class also loads on runtimes where the method does
            // not exist.
            method = AccessibleObject.class.getMethod("canAccess", Object.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        canAccess = method;
    }

    public boolean canAccess(Object instance, AccessibleObject member) {
        if (canAccess == null) {
            return true;
        }
        try {
            // For a static member the instance must be null, as canAccess requires; a failed
            // invocation becomes a RuntimeException.
            return (Boolean) canAccess.invoke(member, instance);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed invoking canAccess", e);
        }
    }
}
