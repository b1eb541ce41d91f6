// Stand-in for R8's helpers of an unboxed enum (values numbered from 1) as CameraX camera-core's
// CameraState copy (app.camera3.CameraStateImpl) calls them.
package app.camera2;

public final class IntEnums {
    private IntEnums() {
    }

    /** Enum equality of two unboxed values. */
    public static boolean same(int a, int b) {
        return a == b;
    }

    /** ordinal() of an unboxed value. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
