package app.model;

import android.app.Application;
import android.graphics.Path;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.LinkedList;

import app.effect.EffectModelHolder;

/**
 * Hand corrections of the portrait mask: a list of strokes and a paging state that says how many
 * of them apply (undo and redo move the index). The mask edit works on a branch copy of the
 * master list and copies it back on confirm.
 */
public final class MaskEditModel extends EffectModelHolder {
    public final LinkedList<Stroke> masterStrokes = new LinkedList<>();
    public final LinkedList<Stroke> branchStrokes = new LinkedList<>();
    public LinkedList<Stroke> currentStrokes = masterStrokes;
    public final MutableLiveData<PagingState> paging = new MutableLiveData<>(new PagingState(0, -1));
    public PagingState savedPaging;

    public MaskEditModel(Application application, SavedStateHandle handle) {
        super(application, handle);
    }

    /**
     * One finger stroke in image coordinates. eraseBackground strokes cut the pixels out of the
     * foreground, the others put them back; scale is the inverse zoom when it was drawn.
     */
    public static final class Stroke {
        public final Path path;
        public final boolean eraseBackground;
        public float scale = 1.0f;

        public Stroke(Path path, boolean eraseBackground) {
            this.path = path;
            this.eraseBackground = eraseBackground;
        }
    }

    /**
     * count strokes exist and those up to index (inclusive) apply; -1 applies none.
     */
    public static final class PagingState {
        public final int count;
        public final int index;

        public PagingState(int count, int index) {
            this.count = count;
            this.index = index;
        }
    }
}
