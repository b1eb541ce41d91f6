// Stand-in for the camera device behind the CameraX replacement (no real camera here). While open it
// makes a frame every FRAME_INTERVAL_MS on the main thread, computed plainly from the lens, the pixel
// position and the frame number (a colour gradient whose blue part cycles), and hands it to the bound
// previews and video captures; a still capture takes the latest frame. Focus and metering requests
// are taken and change nothing.
package androidx.camera.core.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.video.VideoCapture;

import java.util.ArrayList;
import java.util.List;

import app.camera3.CaptureSettings;

public final class StandInCamera implements Camera, CameraControl, CameraInfo {
    public static final int FRAME_WIDTH = 480;
    public static final int FRAME_HEIGHT = 640;
    public static final long FRAME_INTERVAL_MS = 100;

    private final int lensFacing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UseCase> useCases = new ArrayList<>();
    private final int[] pixels = new int[FRAME_WIDTH * FRAME_HEIGHT];
    private boolean open;
    private int frameNumber;
    private Bitmap lastFrame;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!open) {
                return;
            }
            lastFrame = computeFrame();
            for (UseCase useCase : new ArrayList<>(useCases)) {
                if (useCase instanceof Preview) {
                    ((Preview) useCase).deliverFrame(lastFrame);
                } else if (useCase instanceof VideoCapture) {
                    ((VideoCapture<?>) useCase).deliverFrame(lastFrame);
                }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public StandInCamera(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public void attach(UseCase useCase) {
        if (!useCases.contains(useCase)) {
            useCases.add(useCase);
            useCase.setBoundCamera(this);
        }
    }

    public void detach(UseCase useCase) {
        if (useCases.remove(useCase)) {
            useCase.setBoundCamera(null);
            if (useCase instanceof Preview) {
                ((Preview) useCase).deliverFrame(null);
            }
        }
    }

    /** Starts the frames (must be called on the main thread). */
    public void open() {
        if (!open) {
            open = true;
            frameTask.run();
        }
    }

    /** Stops the frames; the previews are told that the stream stopped. */
    public void close() {
        if (open) {
            open = false;
            handler.removeCallbacks(frameTask);
            for (UseCase useCase : new ArrayList<>(useCases)) {
                if (useCase instanceof Preview) {
                    ((Preview) useCase).deliverFrame(null);
                }
            }
        }
    }

    /** The latest frame, or a fresh one when none was made yet. */
    public synchronized Bitmap captureFrame() {
        if (lastFrame == null) {
            lastFrame = computeFrame();
        }
        return lastFrame;
    }

    private synchronized Bitmap computeFrame() {
        int shift = (frameNumber++ * 8) & 0xff;
        for (int y = 0; y < FRAME_HEIGHT; y++) {
            int g = y * 255 / (FRAME_HEIGHT - 1);
            for (int x = 0; x < FRAME_WIDTH; x++) {
                int r = x * 255 / (FRAME_WIDTH - 1);
                int b = (shift + (x + y) / 8) & 0xff;
                // the front lens shows the same pattern with red and green swapped
                pixels[y * FRAME_WIDTH + x] = lensFacing == 0
                        ? 0xff000000 | (g << 16) | (r << 8) | b
                        : 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public int getLensFacing() {
        return lensFacing;
    }

    @Override
    public void startFocusAndMetering(CaptureSettings action) {
    }

    @Override
    public void cancelFocusAndMetering() {
    }
}
