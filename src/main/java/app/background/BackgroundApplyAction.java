package app.background;

import android.graphics.RectF;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.editor.state.EditBackgroundState;
import app.editor.state.State;
import app.filter.LocalFiltersViewModel;

/**
 * Two merged observers. With a filters model: when the filters' modified flag turns true it is
 * cleared and the filters are rendered again on the worker, then callback runs on the main thread.
 * With a background edit state: each step count is handed to applyFixedRect, which sets the edit
 * up once the background is loaded and the zoom-out has ended.
 */
public final class BackgroundApplyAction implements Observer<Object> {
    public final int kind;
    public final LocalFiltersViewModel filtersModel;
    public final Handler mainHandler;
    public final Handler workerHandler;
    public final Runnable callback;
    public final EditBackgroundState state;
    public final int[] size;
    public final RectF relativeRect;
    public final State returnState;
    public final MutableLiveData<Integer> counter;

    public BackgroundApplyAction(LocalFiltersViewModel filtersModel, Handler mainHandler, Handler workerHandler, Runnable callback) {
        this.kind = 0;
        this.filtersModel = filtersModel;
        this.mainHandler = mainHandler;
        this.workerHandler = workerHandler;
        this.callback = callback;
        this.state = null;
        this.size = null;
        this.relativeRect = null;
        this.returnState = null;
        this.counter = null;
    }

    public BackgroundApplyAction(EditBackgroundState state, int[] size, RectF relativeRect, State returnState, MutableLiveData<Integer> counter) {
        this.kind = 1;
        this.filtersModel = null;
        this.mainHandler = null;
        this.workerHandler = null;
        this.callback = null;
        this.state = state;
        this.size = size;
        this.relativeRect = relativeRect;
        this.returnState = returnState;
        this.counter = counter;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                if (Boolean.TRUE.equals(value)) {
                    filtersModel.state.set(filtersModel.modifiedKey, false);
                    filtersModel.start(workerHandler, mainHandler, callback);
                }
                break;
            }
            default: {
                EditBackgroundState.applyFixedRect(state, size, relativeRect, returnState, counter, (Integer) value);
                break;
            }
        }
    }
}
