// The R8 enum-unboxing helper under the name q.j0_2 that app.camera.CameraResultListener uses; it is
// app.camera2.j0_2.
package q;

public final class j0_2 {
    private j0_2() {
    }

    /** values() of an unboxed enum of n constants, numbered from 1. */
    public static int[] d(int n) {
        return app.camera2.j0_2.d(n);
    }
}
