// Stand-in for EncoderImpl, an internal of CameraX camera-video that the library doesn't expose
// (named encoder.MediaEncoder in the code that R8 merged); the merged library branches of
// app.camera2.DispatchRunnable2 call it. Only the members they use, plainly.
package encoder;

/** An encoder: its unboxed state (1 CONFIGURED .. 9 RELEASED) and the last error it reported. */
public final class MediaEncoder {
    public int state = 1;
    public int errorCode;
    public String errorMessage;
    public Throwable error;

    /** handleEncodeError: records the error and moves to ERROR (8). */
    public void notifyError(int code, String message, Throwable error) {
        this.errorCode = code;
        this.errorMessage = message;
        this.error = error;
        this.state = 8;
    }

    /** The codec callback of an encoder session. */
    public static final class EncoderCallback {
        public final MediaEncoder session;

        public EncoderCallback(MediaEncoder session) {
            this.session = session;
        }
    }
}
