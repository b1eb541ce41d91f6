/*
 * Captures a full generic type at runtime from an anonymous subclass; tokens compare and hash by
 * that type alone.
 */
package typetoken;

import androidx.activity.StringFormat;

import common.UmengLog;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class TypeToken<T> extends TypeHolder<T> implements Serializable {
    public final Type type;

    /**
     * Reads the first type argument of the concrete subclass's generic superclass, so new
     * TypeToken<List<String>>() {} stores List<String>. A raw subclass fails the argument check,
     * and a type variable such as T throws IllegalStateException.
     */
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        UmengLog.checkArgument(superclass, "%s isn't parameterized", superclass instanceof ParameterizedType);
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (type instanceof TypeVariable) {
            throw new IllegalStateException(StringFormat.format("Cannot construct a TypeToken for a type variable.\n" +
                    "You probably meant to call new TypeToken<%s>(getClass()) that can resolve the type variable for you.\n" +
                    "If you do need to create a TypeToken of a type variable, please use TypeToken.of() instead.", type));
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TypeToken) {
            @SuppressWarnings("rawtypes")
            TypeToken t = (TypeToken) o;
            return type.equals(t.type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return type.hashCode();
    }

    @Override
    public final String toString() {
        // Class types print their binary name, such as "java.lang.String"; any other Type uses its
        // own toString.
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }
}
