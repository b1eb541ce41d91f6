/*
 * Edits the foreground mask by drawing strokes on the photo, and keeps changes on a branch until
 * they are confirmed. enter copies the model's master stroke list into its branch list and points
 * currentStrokes at the branch. exit either copies the branch back into master, after the confirm
 * button has set toMaster, or drops the branch and restores the paging saved on entry; in both
 * cases it then starts the model with a matching runnable. While active, addMaskPoint turns touch
 * points into path segments; otherwise it passes them on to the contract that was installed on the
 * attacher before this one.
 */
package app.editor.state;

import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.effect.BackgroundDrawableProvider;
import app.camera.CameraClickListener;
import app.camera2.AttacherCallback;
import app.camera2.BranchRestoreRunnable;
import app.camera2.WorkerRunnable;
import controlbinding.EditorLayoutBinding;
import app.model.MaskEditModel;
import app.mask.MaskStateContract;
import app.profile.listeners.ActionClickListener2;
import app.profile.listeners.ThemeListObserver;
import app.profile.listeners.ViewActionListener;
import com.valtelin.client.cartoon.profile.cn.R;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import effects.ForegroundEffect;

public final class EditMaskState extends BaseState implements MaskStateContract {
    public final PhotoView photoView;
    public final View confirmButton;
    public MaskStateContract parentMask;
    public final Handler handler;
    public final MaskEditModel maskModel;
    public final BackgroundDrawableProvider maskController;

    /**
     * True erases background and false erases foreground. The mode toggle group keeps it in step
     * with the checked button.
     */
    public boolean eraseBackground;
    public boolean active = false;
    public boolean toMaster = false;
    /**
     * Set on each ACTION_DOWN so that the next point starts a new stroke instead of extending the
     * current one.
     */
    public boolean newPath = true;
    public final MaterialButtonToggleGroup modeGroup;
    public final MaterialButtonToggleGroup toolGroup;
    public final Button applyButton;
    public final Button resetButton;
    public final Button cancelButton;
    public final LifecycleOwner lifecycleOwner;
    public final Handler uiHandler;

    public EditMaskState(EditorLayoutBinding editorLayoutBinding, PhotoView photoView, FloatingActionButton confirmButton, MaskEditModel maskModel, ForegroundEffect fgLoader, LifecycleOwner lifecycleOwner, Handler handler) {
        super(false);
        this.addVisibleView(confirmButton);
        this.addVisibleView((LinearLayoutCompat) editorLayoutBinding.root);
        this.photoView = photoView;
        this.confirmButton = confirmButton;
        this.maskModel = maskModel;
        this.maskController = fgLoader;
        this.lifecycleOwner = lifecycleOwner;
        this.handler = handler;
        this.modeGroup = (MaterialButtonToggleGroup) editorLayoutBinding.modeGroup;
        this.toolGroup = (MaterialButtonToggleGroup) editorLayoutBinding.toolGroup;
        this.applyButton = (Button) editorLayoutBinding.applyButton;
        this.resetButton = (Button) editorLayoutBinding.resetButton;
        this.cancelButton = editorLayoutBinding.cancelButton;

        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final String getName() {
        return "STATE_EDIT_MASK";
    }

    @Override
    public final void enter(State state) {
        active = true;
        MaskEditModel maskModelHandle = maskModel;
        // Entry is allowed only from master: the identity check throws if a branch is already
        // current.
        if (maskModelHandle.currentStrokes != maskModelHandle.masterStrokes) {
            throw new IllegalStateException("already in branch");
        }
        maskModelHandle.branchStrokes.clear();
        maskModelHandle.branchStrokes.addAll(maskModelHandle.masterStrokes);
        maskModelHandle.currentStrokes = maskModelHandle.branchStrokes;
        // Saved so that a cancelled edit can restore the paging position.
        maskModelHandle.savedPaging = maskModelHandle.paging.getValue();
        StateTransitionClickListener listener = new StateTransitionClickListener(this, state, 1);
        confirmButton.setOnClickListener(listener);
        super.enter(state);
    }

    @Override
    public final void exit() {
        // Views are switched back before the strokes are merged or dropped. Both branches throw if
        // currentStrokes is not the branch, so an exit without a matching enter fails.
        super.exit();
        Runnable actionRunnable;
        if (toMaster) {
            MaskEditModel maskModelHandle = maskModel;
            if (maskModelHandle.currentStrokes != maskModelHandle.branchStrokes) {
                throw new IllegalStateException("already in master");
            }
            maskModelHandle.masterStrokes.clear();
            maskModelHandle.masterStrokes.addAll(maskModelHandle.branchStrokes);
            maskModelHandle.currentStrokes = maskModelHandle.masterStrokes;
            actionRunnable = new WorkerRunnable(11, this);
        } else {
            MaskEditModel maskModelHandle2 = maskModel;
            if (maskModelHandle2.currentStrokes != maskModelHandle2.branchStrokes) {
                throw new IllegalStateException("already in master");
            }
            // Discarding: master stays as it was, and paging goes back to the value saved in
            // enter.
            maskModelHandle2.paging.setValue(maskModelHandle2.savedPaging);
            maskModelHandle2.currentStrokes = maskModelHandle2.masterStrokes;
            actionRunnable = new BranchRestoreRunnable(6, this);
        }
        maskModel.start(handler, uiHandler, actionRunnable);
        // Both flags are reset, so the next exit counts as a cancel unless confirm is pressed
        // again.
        toMaster = false;
        active = false;
    }

    @Override
    public final void setMachine(StateMachine machine) {
        super.machine = machine;
        // Listeners are added each time this runs, not replaced.
        MaterialButtonToggleGroup toggleGroup = modeGroup;
        EraseBgToggleListener eraseBgToggleListener = new EraseBgToggleListener(this);
        toggleGroup.addOnButtonCheckedListener(eraseBgToggleListener);
        // The previous contract is kept as parentMask and this state is put in its place, so
        // points reach this state first and fall through to the parent when it is inactive.
        parentMask = photoView.getAttacher().x;
        photoView.getAttacher().x = this;
        photoView.getAttacher().w = new AttacherCallback(7, this);
        photoView.getAttacher().y = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 0) {
                    Log.d("EditMaskState", "new Path");
                    EditMaskState.this.newPath = true;
                    // Returning false does not consume the event.
                    return false;
                }
                return false;
            }
        };
        toggleGroup.addOnButtonCheckedListener(new EraseFgToggleListener(this));
        // The check happens after the listeners are attached, so they set eraseBackground to match
        // and the field and the group start in step.
        toggleGroup.check(eraseBackground ? R.id.toon_erase_bg : R.id.toon_erase_fg);
        // Buttons in the tool group never stay checked.
        toolGroup.addOnButtonCheckedListener(new ClearSelectionToggleListener());
        resetButton.setOnClickListener(new CameraClickListener(1, this));
        applyButton.setOnClickListener(new ViewActionListener(4, this));
        cancelButton.setOnClickListener(new ActionClickListener2(2, this));
        maskModel.paging.observe(lifecycleOwner, new ThemeListObserver(2, this));
    }

    @Override
    public final boolean addMaskPoint(float clientX, float clientY, float winX, float winY) {
        if (active) {
            photoView.getDisplayRect();
            // map the current and previous touch points into image coordinates
            Matrix imageMatrix = photoView.getImageMatrix();
            Matrix invertedMatrix = new Matrix();
            imageMatrix.invert(invertedMatrix);
            // The previous point is the current one minus (winX, winY). Both points are mapped
            // through the inverse image matrix, so strokes are stored in image coordinates, not
            // screen ones.
            float[] srcPts = new float[]{clientX, clientY, clientX - winX, clientY - winY};
            float[] dstPts = new float[4];
            invertedMatrix.mapPoints(dstPts, srcPts);
            float startX = dstPts[0];
            float startY = dstPts[1];
            float lastX = dstPts[2];
            float lastY = dstPts[3];
            if (newPath) {
                float scale = photoView.getScale();
                boolean erase = eraseBackground;
                maskModel.changes.touch();
                MaskEditModel maskModelHandle = maskModel;
                Path path = new Path();
                MaskEditModel.Stroke stroke = new MaskEditModel.Stroke(path, erase);
                // Stroke scale is the inverse of the zoom, so at zoom 2 it is 0.5.
                stroke.scale = 1.0f / scale;
                MutableLiveData<MaskEditModel.PagingState> pagingRef = maskModelHandle.paging;
                MaskEditModel.PagingState paging = pagingRef.getValue();
                // Strokes after the paging index are dropped before the new one is added. With 5
                // strokes and index 2, strokes 3 and 4 go, the new stroke becomes the fourth, and
                // paging becomes (4, 3).
                while (maskModelHandle.currentStrokes.size() > paging.index + 1) {
                    maskModelHandle.currentStrokes.removeLast();
                }
                maskModelHandle.currentStrokes.add(stroke);
                // A new path starts at the previous point; the segment to the current point is
                // drawn below.
                path.moveTo(lastX, lastY);
                int size = maskModelHandle.currentStrokes.size();
                pagingRef.setValue(new MaskEditModel.PagingState(size, size - 1));
                newPath = false;
            }
            maskModel.changes.touch();
            MaskEditModel maskModelHandle = maskModel;
            MaskEditModel.PagingState current = maskModelHandle.paging.getValue();
            // Every point, whether it starts a new stroke or not, extends the stroke at the paging
            // index.
            MaskEditModel.Stroke currentStroke = maskModelHandle.currentStrokes.get(current.index);
            Path path2 = currentStroke.path;
            path2.lineTo(startX, startY);
            maskController.update();

            photoView.invalidate();
            return true;
        }
        MaskStateContract maskStateContract = parentMask;
        // Any parent contract receives the point through the interface.
        return maskStateContract != null && maskStateContract.addMaskPoint(clientX, clientY, winX, winY);
    }
}
