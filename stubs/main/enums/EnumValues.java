// The R8 enum-unboxing helper under the name enums.EnumValues that the newer picker
// (component.fragment.PickPhotoFragment) uses; values is app.camera2.j0_2.d.
package enums;

public final class EnumValues {
    private EnumValues() {
    }

    /** values() of an unboxed enum of n constants, numbered from 1. */
    public static int[] values(int n) {
        return app.camera2.j0_2.d(n);
    }

    /** ordinal() of an unboxed enum value: its number less one. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
