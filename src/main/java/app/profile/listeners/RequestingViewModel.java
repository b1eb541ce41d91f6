/*
 * Shared state for the style request flow. The selected style, the transition shared elements, the
 * loaded style images, the crop parameters and the shapes live in plain live data. The picked
 * index and the shape are read through saved state.
 */
package app.profile.listeners;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;

import app.cartoon.glide.CropRequest;

import java.util.ArrayList;
import java.util.List;

public final class RequestingViewModel extends ViewModel {

    private static final String KEY_PICKED_INDEX="RequestingModel.KEY_PICKED_INDEX";
    private static final String KEY_SHAPE="RequestingModel.KEY_SHAPE";

    public final MutableLiveData<StyleInfo> selectedStyle = new MutableLiveData<>();
    public final MutableLiveData<List<Pair<View,String>>> sharedElements = new MutableLiveData<>();
    /**
     * Starts as an empty list rather than null, so size checks work before any image arrives.
     */
    public final MutableLiveData<List<StyleImage>> styleImages=new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<CropRequest> params = new MutableLiveData<>();

    public final MutableLiveData<float[]> shapes=new MutableLiveData<>();

    public final SavedStateHandle savedState;

    public RequestingViewModel(SavedStateHandle savedState) {
        this.savedState = savedState;
    }

    public LiveData<Integer> getPickedIndex() {
        // Defaults to 0 when nothing is stored. ListItemClickListener writes the same key.
        return savedState.getLiveData(KEY_PICKED_INDEX, 0);
    }

    public MutableLiveData getShape() {
        // Raw live data whose value defaults to the integer 0 when the key is unset.
        return savedState.getLiveData(KEY_SHAPE, 0);
    }
}
