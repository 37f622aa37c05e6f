/*
 * Makes a fresh empty enum collection on each construct call, reading the enum class from the
 * generic type every time.
 */
package internal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/**
 * Kind 0 makes an empty EnumSet, kind 1 an empty EnumMap, of the enum named by the type's first
 * type argument.
 */
public final class EnumCollectionFactory implements ObjectFactory {
    public final Type type;
    public final int kind;

    public EnumCollectionFactory(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        // Any kind other than 0 is treated as EnumMap, both in the message and in the result.
        String what = kind == 0 ? "EnumSet" : "EnumMap";
        // A raw type has no type argument to read, so it fails here.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("Invalid " + what + " type: " + type);
        }
        Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A wildcard or type-variable argument also fails; e.g. EnumSet<Color> yields Color.class.
        if (!(element instanceof Class)) {
            throw new IllegalStateException("Invalid " + what + " type: " + type);
        }
        return kind == 0 ? EnumSet.noneOf((Class) element) : new EnumMap((Class) element);
    }
}
