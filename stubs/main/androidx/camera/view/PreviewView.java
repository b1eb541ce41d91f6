// Replacement for CameraX's PreviewView (androidx.camera:camera-view), which no registry serves: a
// view that shows the frames of a bound Preview. Its stream state turns STREAMING with the first frame
// and IDLE when the stream stops; getBitmap returns what it shows.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.camera3.PreviewRequest;

public class PreviewView extends FrameLayout {
    private final ImageView frameView;
    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private Bitmap frame;

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
        @Override
        public void onFrame(Bitmap newFrame) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                post(() -> onFrame(newFrame));
                return;
            }
            frame = newFrame;
            frameView.setImageBitmap(newFrame);
            StreamState state = newFrame != null ? StreamState.STREAMING : StreamState.IDLE;
            if (streamState.getValue() != state) {
                streamState.setValue(state);
            }
        }
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return streamState;
    }

    /** A copy of the frame shown, or null before the first frame. */
    public Bitmap getBitmap() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory(getWidth(), getHeight());
    }

    /** The stand-in draws its frames the same way in both modes. */
    public void setImplementationMode(ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * The library's surface-request handler that it re-posts to the main thread (minified
     * PreviewView.a), called by a merged library branch of app.camera3.ActionRunnable.
     */
    public static final class a {
        public final PreviewView this$0;

        public a(PreviewView previewView) {
            this.this$0 = previewView;
        }
    }

    /** Takes surface requests (minified p); the stand-in draws its frames itself, so it keeps the last. */
    public final SurfaceRequests p = new SurfaceRequests();

    public static final class SurfaceRequests {
        public PreviewRequest last;

        public void a(PreviewRequest request) {
            last = request;
        }
    }

    public enum StreamState {
        IDLE,
        STREAMING
    }

    public enum ImplementationMode {
        PERFORMANCE,
        COMPATIBLE
    }

    public enum ScaleType {
        FILL_START,
        FILL_CENTER,
        FILL_END,
        FIT_START,
        FIT_CENTER,
        FIT_END
    }
}
