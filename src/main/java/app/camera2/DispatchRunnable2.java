/*
 * Runs one deferred action chosen by an integer task id, casting the stored target and payload to
 * the types that case expects. The constructor only records the three values, and run() switches
 * on taskId, so a target or payload of the wrong type fails with ClassCastException only when run.
 * The cases deliver a capture result, finish a preview frame, forward a captured image, collect a
 * frame, report an encoder error, fill plan buttons, start a refresh and bind a camera preview.
 * Any other id lays out face markers over a drawable.
 */
package app.camera2;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCaseGroup;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.VipViewModel;
import app.camera.FaceLoadTarget;
import app.camera.PickFaceClickListener;
import cameraimpl.CameraStateNames;
import cameraimpl.CaptureCallback;
import cameraimpl.CaptureResultHolder;
import capture.CaptureExecutorHolder;
import capture.ImageCaptureRequest;
import capture.ImageCaptureResult;
import com.google.common.util.concurrent.ListenableFuture;
import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.BuyProFragmentPlanCallback;
import com.valtelin.client.cartoon.profile.PrHistoryListFragment;
import com.valtelin.client.component.fragment.MediaPickFragment;
import com.valtelin.client.component.fragment.PickFaceFragment2;
import encoder.MediaEncoder;
import frames.FrameCollector;
import itembinding.CameraFragmentState;
import threading.ThreadAssert;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** Runs one of several deferred tasks selected by {@code taskId}. */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Value handed to the selected case; its expected type depends on taskId.
     */
    public final Object payload;
    /**
     * Object the selected case acts on, cast according to taskId.
     */
    public final Object target;
    /**
     * Ids 0 to 7 have their own cases; every other value, including negatives, falls to the
     * face-layout default branch.
     */
    public final int taskId;

    @Override
    public final void run() {

        switch (taskId) {
            case 0: {
                CaptureCallback callback = (CaptureCallback) target;
                CaptureResultHolder metadata = (CaptureResultHolder) payload;
                callback.onCaptureResult(metadata);
                return;
            }

            case 1: {
                PreviewUseCase useCase = (PreviewUseCase)target;
                PreviewFrame frame = (PreviewFrame) payload;

                SessionRegistry registry = useCase.registry;
                // Removes the use case from both registry sets under the registry lock before the
                // frame is processed, so code holding the same lock sees both removals together.
                synchronized (registry.lock) {
                    registry.pendingSessions.remove(useCase);
                    registry.activeSessions.remove(useCase);
                }
                useCase.processFrame(frame);

                // Throws NullPointerException when no frame listener is set, but only after
                // processFrame has already run.
                Objects.requireNonNull(useCase.frameListener);
                useCase.frameListener.onFrame(frame);
                return;
            }

            case 2: {
                ImageCaptureRequest imageCaptureRequest = (ImageCaptureRequest)target;
                androidx.camera.core.c_2 image = (androidx.camera.core.c_2) payload;

                ImageCaptureResult imageCaptureResult = (ImageCaptureResult) imageCaptureRequest.result;
                // getClass() throws NullPointerException here if the request has no result, before
                // any main-thread check.
                imageCaptureResult.getClass();
                ThreadAssert.checkMainThread();
                // The image is forwarded only while the result is not yet finalized.
                if (!imageCaptureResult.finalized) {
                    androidx.activity.y_2.n("onImageCaptured() must be called before onFinalResult()",
                            imageCaptureResult.captureFuture.isDone());

                    imageCaptureResult.finish();

                    CaptureExecutorHolder executorHolder = imageCaptureResult.executorHolder;
                    Executor executor = executorHolder.getExecutor();
                    // Hands the image to the holder's own executor as PendingAction task 3 rather
                    // than handling it on this thread.
                    PendingAction dispatch = new PendingAction(executorHolder, 3, image);

                    executor.execute(dispatch);
                }

                return;
            }

            case 3: {
                FrameCollector collector = (FrameCollector) target;
                FrameCollector.FrameItem frame = (FrameCollector.FrameItem) payload;

                // Appends on whatever thread runs this runnable; no lock is taken here.
                collector.items.add(frame);
                return;
            }

            case 4: {
                MediaEncoder.EncoderCallback callback = (MediaEncoder.EncoderCallback) target;
                MediaCodec.CodecException exception = (MediaCodec.CodecException) payload;

                MediaEncoder session = callback.session;
                // EncoderStateHelper maps the raw state to a case value. Values 0, 7 and 8 drop
                // the codec error, and 1 to 6 report it as error code 1 with the exception
                // message. Anything else throws, naming the raw state.
                switch (EncoderStateHelper.stateOf(session.state)) {
                    case 0:
                    case 7:
                    case 8:
                        break;

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        session.notifyError(1, exception.getMessage(), exception);
                        break;

                    default:
                        throw new IllegalStateException("Unknown state: ".concat(CameraStateNames.name(session.state)));
                }
                return;
            }

            case 5: {
                BuyProFragmentPlanCallback listener = (BuyProFragmentPlanCallback) target;
                List<VipViewModel.PlanItem> plans = (List<VipViewModel.PlanItem>) payload;

                BuyProFragment fragment = listener.fragment;
                // Stores the plans on the fragment before updating any buttons.
                fragment.plans = plans;
                int n = fragment.binding.radioGroupPlans.getChildCount();
                Log.d("BuyProFragment", "plans:" + plans.size() + " buttons:" + n);

                // Shows one button per plan, capped by the button count. With 4 buttons and 2
                // plans, buttons 0 and 1 get plan text and the next loop hides buttons 2 and 3.
                for (int i = 0; i < n; i++){
                    if (i < plans.size()) {
                        Button button = (Button) fragment.binding.radioGroupPlans.getChildAt(i);
                        button.setVisibility(View.VISIBLE);
                        button.setMaxLines(3);
                        VipViewModel.PlanItem plan = plans.get(i);
                        String text = plan.firstLine;
                        // A second line, when present, is appended after a newline; setMaxLines(3)
                        // above limits how tall the text can wrap.
                        if (plan.secondLine != null) {
                            text = text + "\n" + plan.secondLine;
                        }
                        button.setText(text);
                    }
                }
                for(int i = plans.size(); i < n; i++) {
                    Button button = (Button) fragment.binding.radioGroupPlans.getChildAt(i);
                    button.setVisibility(View.GONE);
                    button.setText("haha");
                }

                // The continue button is only ever enabled here, so an empty list leaves it in
                // whatever state it already had.
                if (plans.size() > 0) {
                    Log.d("BuyProFragment", "set btnContinue enable ");
                    fragment.binding.btnContinue.setEnabled(true);
                }
                return;
            }

            case 6: {
                PrHistoryListFragment fragment = (PrHistoryListFragment) target;
                SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) payload;

                ((SwipeRefreshLayout)fragment.binding.swipeRefresh).setRefreshing(true);
                listener.onRefresh();
                return;
            }

            case 7: {
                MediaPickFragment.CameraViewHolder holder = (MediaPickFragment.CameraViewHolder) target;
                Future cameraProviderFuture = (ListenableFuture) payload;

                ProcessCameraProvider cameraProvider = null;
                MediaPickFragment fragment = holder.fragment;
                try {
                    // get() blocks until the provider future completes; any failure is logged and
                    // nothing is bound.
                    cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                    Log.d("CFPickFragment", "isDetached:" + fragment.isDetached());
                } catch (Throwable t) {
                    Log.e("CFPickFragment", "camera provider problem: ", t);
                    return;
                }

                CameraFragmentState binding = holder.cameraBinding;
                // Without a camera binding there is no PreviewView to attach the preview to, so
                // the method stops here.
                if (binding == null) {
                    return;
                }
                try {
                    Preview.Builder preview_cfgBuilder = new Preview.Builder();
                    Preview previewConfig = preview_cfgBuilder.build();
                    previewConfig.setSurfaceProvider(((PreviewView) binding.previewView).getSurfaceProvider());

                    MediaPickFragment.PickViewModel viewModel = fragment.viewModel;
                    // Reads the saved lens facing, defaulting to 0 when nothing was stored.
                    final int facingId = (Integer) viewModel.savedState.getLiveData("KEY_CAMERA_FACING", 0).getValue();
                    UseCaseGroup.Builder capture_cfgBuilder = new UseCaseGroup.Builder();
                    capture_cfgBuilder.addUseCase(previewConfig);
                    UseCaseGroup imageConfig = capture_cfgBuilder.build();
                    LinkedHashSet<CameraFilter> cameraFilters = new LinkedHashSet<>();
                    {
                        androidx.activity.y_2.n("The specified lens facing is invalid.", facingId != -1);
                        cameraFilters.add(new LensFacingCameraFilter(facingId));
                    }
                    CameraSelector cameraSelector = new CameraSelector(cameraFilters);
                    // Unbinds everything first, so only this single-preview group stays bound to
                    // the fragment's view lifecycle. Any exception during setup is logged and
                    // swallowed.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(fragment.getViewLifecycleOwner(), cameraSelector, imageConfig);
                } catch (Throwable t) {
                    Log.e("CFPickFragment", "camera provider problem: ", t);
                }
                return;
            }

            default: {
                FaceLoadTarget target2 = (FaceLoadTarget) target;
                Drawable drawable = (Drawable)payload;
                PickFaceFragment2 fragment = target2.fragment;
                LayoutInflater inflater = fragment.getLayoutInflater();
                int iw = drawable.getIntrinsicWidth();
                int ih = drawable.getIntrinsicHeight();

                Log.d("FEPickFaceFragment2", "initView");
                // Root size is read at run time; before layout both values can be 0, which makes
                // the scale 0.
                int fw = fragment.binding.root.getWidth();
                int fh = fragment.binding.root.getHeight();
                Log.d("FEPickFaceFragment2", "iw:" + iw + " ih:" + ih + " fw:" + fw + " fh:" + fh);

                float wscale = ((float) (fw + 0) ) / (float) iw;
                float hscale = ((float) (fh + 0) ) / (float) ih;

                // The smaller scale fits the whole drawable inside the root, and the biases center
                // it. Example: a 1000x500 drawable in an 800x800 root gives wscale 0.8 and hscale
                // 1.6, so scale 0.8. The scaled size is 800x400, with wbias 0 and hbias 200.
                float scale = Math.min(wscale, hscale);

                float scaledW = (float) iw * scale;
                float scaledH = (float) ih * scale;
                float wbias = ((float)fw - scaledW) / 2.0f;
                float hbias = ((float)fh - scaledH) / 2.0f;

                Log.d("FEPickFaceFragment2", "wscale:" + wscale + " hscale:" + hscale);
                Log.d("FEPickFaceFragment2", "scaledW:" + scaledW + " scaledH:" + scaledH);
                Log.d("FEPickFaceFragment2", "wbias:" + wbias + " hbias:" + hbias);

                // Each face row holds center x, center y, width and height as fractions of the
                // image. Index 4 is passed as the last addFaceButton argument, and x/y pairs
                // follow from index 5.
                double[][] faces = (double[][])fragment.viewModel.handle.getLiveData("ARG_PARAM_FACES").getValue();

                for (int i = 0; i < faces.length; i++) {
                    double[] face = faces[i];

                    PointF size = new PointF((float) face[2] * scaledW, (float) face[3] * scaledH);
                    // A fractional centre of 0.5,0.5 in the example above maps to 400,400:
                    // 0.5*800+0 and 0.5*400+200.
                    PointF center = new PointF((float) (face[0] * scaledW + wbias), (float) (face[1] * scaledH + hbias));
                    Log.d("FEPickFaceFragment2", "origin center x:" + face[0] + " y:" + face[1]);
                    Log.d("FEPickFaceFragment2", "scaled center x:" + center.x + " y:" + center.y);
                    Log.d("FEPickFaceFragment2", "scaled size x:" + size.x + " y:" + size.y);
                    PointF corner = new PointF(center.x, center.y);
                    // The box's top-left corner is the center moved back by half its width and
                    // height.
                    corner.offset(-size.x / 2, -size.y / 2 );
                    View faceView = fragment.addFaceButton(inflater,
                            corner.x, corner.y, size.x, size.y, (float) face[4]);
                    // Only the face box is clickable and carries the face index i. A 10-by-10
                    // marker is then added at the center.
                    faceView.setOnClickListener(new PickFaceClickListener(fragment, faceView, i));
                    fragment.addFaceButton(inflater,
                            center.x, center.y, 10, 10, 0);

                    // Each coordinate pair from index 5 onward becomes a 10-by-10 marker, mapped
                    // with the same scale and offsets as the center.
                    for (int j = 5; j < face.length; j += 2) {
                        fragment.addFaceButton(inflater, (float) (face[j] * scaledW + wbias),
                                (float) (face[j + 1] * scaledH + hbias), 10, 10, 0.0f);
                    }
                }
                // Invalidates the root so the newly added views are redrawn.
                fragment.binding.root.invalidate();
                return;
            }
        }
    }

    /**
     * Arguments are target, taskId, payload, in that order.
     */
    public DispatchRunnable2(Object captureCallback, int taskId, Object payload) {
        this.taskId = taskId;
        target = captureCallback;
        this.payload = payload;
    }
}
