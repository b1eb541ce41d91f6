// CameraX camera-core internal MutableOptionsBundle under its R8-minified name a0.k1_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package a0;

import java.util.LinkedHashMap;

/** Config values that can be set: T(key, value). */
public final class k1_2 extends p1_2 {
    public k1_2() {
        super(new LinkedHashMap<>());
    }

    public void T(d option, Object value) {
        options.put(option, value);
    }
}
