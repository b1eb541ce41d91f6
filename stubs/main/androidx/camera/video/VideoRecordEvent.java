// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: what a
// recording reports to its listener: Start, then Finalize with the output, or the
// error that ended it.
package androidx.camera.video;

public class VideoRecordEvent {
    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
    }

    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        private final OutputResults outputResults;
        private final Throwable cause;

        Finalize(OutputResults outputResults, Throwable cause) {
            this.outputResults = outputResults;
            this.cause = cause;
        }

        public boolean hasError() {
            return cause != null;
        }

        public int getError() {
            return cause == null ? ERROR_NONE : ERROR_UNKNOWN;
        }

        public Throwable getCause() {
            return cause;
        }

        public OutputResults getOutputResults() {
            return outputResults;
        }
    }
}
