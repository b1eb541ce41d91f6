// androidx.lifecycle's Observer under the R8-minified name androidx.lifecycle.u_2 (onChanged = b),
// as the first-commit code (app.camera.CameraStartObserver) names it.
package androidx.lifecycle;

/** An Observer whose onChanged is b. */
public interface u_2<T> extends Observer<T> {
    void b(T value);

    @Override
    default void onChanged(T value) {
        b(value);
    }
}
