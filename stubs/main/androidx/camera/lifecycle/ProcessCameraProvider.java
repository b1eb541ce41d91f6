// Replacement for CameraX (androidx.camera:camera-lifecycle), which no registry serves: binds use
// cases to a camera for as long as a lifecycle allows. The cameras are stand-ins (StandInCamera), one
// facing front and one facing back; a camera runs while a lifecycle that uses it is started.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.impl.StandInCamera;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final List<CameraInfo> cameras = Arrays.asList(
            new StandInCamera(CameraSelector.LENS_FACING_BACK),
            new StandInCamera(CameraSelector.LENS_FACING_FRONT));
    private final List<Binding> bindings = new ArrayList<>();
    /** The lock and the last shutdown of the camera runtime (library internals a merged branch reads). */
    public final Object a = new Object();
    public final ListenableFuture<Void> c = Futures.immediateFuture(null);

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    /** Must be called on the main thread, like the library's. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
            UseCaseGroup useCaseGroup) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.");
        }
        List<CameraInfo> found = cameraSelector.filter(cameras);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        StandInCamera camera = (StandInCamera) found.get(0);
        Binding binding = null;
        for (Binding b : bindings) {
            if (b.owner == lifecycleOwner && b.camera == camera) {
                binding = b;
            }
            for (UseCase useCase : useCaseGroup.getUseCases()) {
                if (b.useCases.contains(useCase) && (b.owner != lifecycleOwner || b.camera != camera)) {
                    throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
                }
            }
        }
        boolean added = binding == null;
        if (added) {
            binding = new Binding(lifecycleOwner, camera);
            bindings.add(binding);
        }
        for (UseCase useCase : useCaseGroup.getUseCases()) {
            if (!binding.useCases.contains(useCase)) {
                binding.useCases.add(useCase);
                camera.attach(useCase);
            }
        }
        if (added) {
            // Told the lifecycle's current state at once, which opens the camera when started.
            lifecycleOwner.getLifecycle().addObserver(binding);
        }
        binding.update();
        return camera;
    }

    public void unbindAll() {
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.release();
        }
    }

    /** The use cases that one lifecycle has bound to one camera. */
    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final StandInCamera camera;
        final List<UseCase> useCases = new ArrayList<>();

        Binding(LifecycleOwner owner, StandInCamera camera) {
            this.owner = owner;
            this.camera = camera;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                release();
            } else {
                update();
            }
        }

        /** Opens the camera while this lifecycle is started, closes it once no started one uses it. */
        void update() {
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                camera.open();
                return;
            }
            for (Binding other : bindings) {
                if (other.camera == camera && other.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    return;
                }
            }
            camera.close();
        }

        void release() {
            bindings.remove(this);
            owner.getLifecycle().removeObserver(this);
            for (UseCase useCase : useCases) {
                camera.detach(useCase);
            }
            useCases.clear();
            for (Binding other : bindings) {
                if (other.camera == camera) {
                    other.update();
                    return;
                }
            }
            camera.close();
        }
    }
}
