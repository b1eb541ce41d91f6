// Stand-in for the encoder state enum's ordinal(), an internal of CameraX camera-video (R8 enum
// unboxing) that the library doesn't expose (named app.camera2.EncoderStateHelper in the code that
// R8 merged); the merged library branches of app.camera2.DispatchRunnable2 call it. Only the members
// they use, plainly.
package app.camera2;

public final class EncoderStateHelper {
    private EncoderStateHelper() {
    }

    /** The ordinal of an unboxed encoder state (numbered from 1). */
    public static int stateOf(int state) {
        return state - 1;
    }
}
