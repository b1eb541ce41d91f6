// CameraX camera-core internal OptionsBundle under its R8-minified name a0.p1_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package a0;

import java.util.LinkedHashMap;
import java.util.Map;

/** Config values by key; P(bundle) copies one. */
public class p1_2 {
    protected final Map<d, Object> options;

    protected p1_2(Map<d, Object> options) {
        this.options = options;
    }

    public static p1_2 P(p1_2 bundle) {
        return new p1_2(new LinkedHashMap<>(bundle.options));
    }

    public Object get(d option) {
        return options.get(option);
    }
}
