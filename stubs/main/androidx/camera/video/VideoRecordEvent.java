// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: what a
// recording reports to its listener: Start, then Finalize with the output.
package androidx.camera.video;

public class VideoRecordEvent {
    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
    }

    public static final class Finalize extends VideoRecordEvent {
        private final OutputResults outputResults;

        Finalize(OutputResults outputResults) {
            this.outputResults = outputResults;
        }

        public OutputResults getOutputResults() {
            return outputResults;
        }
    }
}
