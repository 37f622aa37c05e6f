/*
 * Pairs a reflective Type with the Class it erases to; rawTypeOf computes that class once, at
 * construction.
 */
package types;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * A full generic type together with its raw class.
 */
public class TypeRef<T> {
    public final Type type;
    public final Class<? super T> rawType;

    @SuppressWarnings("unchecked")
    public TypeRef(Type type) {
        this.type = type;
        // An unchecked cast: the erased class is taken to be a supertype of T.
        this.rawType = (Class<? super T>) rawTypeOf(type);
    }

    static Class<?> rawTypeOf(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            // Creates a zero-length array of the erased component type to get its class, so
            // List<String>[] becomes List[].class.
            return Array.newInstance(rawTypeOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        } else if (type instanceof TypeVariable) {
            // A type variable erases to Object here, whatever its bounds are.
            return Object.class;
        } else if (type instanceof WildcardType) {
            // A wildcard erases to its first upper bound: ? extends Number gives Number, and ?
            // super X gives Object.
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        }
        // Any other Type implementation is rejected.
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
    }
}
