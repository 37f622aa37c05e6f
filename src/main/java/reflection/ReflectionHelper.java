/*
 * Builds readable descriptions of reflective members and failures for error messages.
 */
package reflection;

import base.ReflectionAccessor;

import java.lang.reflect.Constructor;

/**
 * Describes reflective members for error messages.
 */
public final class ReflectionHelper {
    public static final ReflectionAccessor ACCESSOR = new ReflectionAccessor();

    private ReflectionHelper() {
    }

    /** "pkg.Type(ParamType, ...)" */
    public static String describe(Constructor<?> constructor) {
        // Uses the declaring class's full name and the parameters' simple names; for example, a
        // constructor of com.x.Foo taking int and String gives "com.x.Foo(int, String)".
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            sb.append(i > 0 ? ", " : "").append(parameters[i].getSimpleName());
        }
        return sb.append(')').toString();
    }

    /** A pointer to the troubleshooting guide when the module system denied access, else "". */
    public static String troubleshootingNote(Exception e) {
        // Compared by name, so this code needs no reference to that class on runtimes that lack
        // it; the note starts with a newline so it can be appended to a message.
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible";
        }
        return "";
    }
}
