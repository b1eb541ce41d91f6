package ca;

import com.google.gson.internal.ObjectConstructor;

/**
 * Gson's ObjectConstructor under its R8 name: f() makes a new instance.
 */
public interface o_2 extends ObjectConstructor<Object> {
    Object f();

    @Override
    default Object construct() {
        return f();
    }
}
