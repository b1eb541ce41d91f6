package app.camera2;

import android.os.Handler;
import android.os.Looper;

import java.text.NumberFormat;

import common.LazyValue;

/**
 * Makes a shared object on first use (R8 merged these factories): kind 1 the number format of crop
 * requests' keys, kind 2 a handler of the main thread.
 */
public final class MainHandlerFactory implements LazyValue.ValueFactory {
    public final int kind;

    public MainHandlerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(Object param) {
        if (kind == 1) {
            return NumberFormat.getInstance();
        }
        return new Handler(Looper.getMainLooper());
    }
}
