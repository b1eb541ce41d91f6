package app.profile.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the history screens: styles holds the paths of the exported images, progress the
 * picked position, error a failed listing.
 * styles starts as an empty list and progress as 0. error has no initial value.
 */
public final class StyleListViewModel extends AndroidViewModel {

    public final MutableLiveData<List<String>> styles;
    public final MutableLiveData<Integer> progress;
    public final MutableLiveData<Throwable> error;

    public StyleListViewModel(Application application, SavedStateHandle savedState) {
        super(application);

        new MutableLiveData<>();
        this.progress=new MutableLiveData<>(0);
        this.styles=new MutableLiveData<>(new ArrayList<>());
        this.error = new MutableLiveData<>();

    }
}
