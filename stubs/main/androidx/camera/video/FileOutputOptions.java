// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: record
// into a file.
package androidx.camera.video;

import java.io.File;

public final class FileOutputOptions {
    final File file;

    FileOutputOptions(File file) {
        this.file = file;
    }

    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file);
        }
    }
}
