package app.camera2;

/** R8 enum unboxing helper: the values() of an unboxed enum of n constants, numbered from 1. */
public final class j0_2 {

    public static int[] d(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
