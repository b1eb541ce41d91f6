package app.profile.listeners;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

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

    /**
     * Lists the PNG files the export sheet saved under filesDir/exported, newest name first, off
     * the main thread; the paths go to styles, a failure to error. A missing folder gives an empty
     * list.
     */
    public final void loadHistory() {
        File dir = new File(getApplication().getFilesDir(), "exported");
        new Thread(() -> {
            try {
                String[] names = dir.list();
                List<String> paths = names == null ? new ArrayList<>() : (List<String>) Arrays.stream(names)
                        .filter(new PngFileFilter())
                        .sorted(Comparator.reverseOrder())
                        .map(new FilePathMapper(dir))
                        .collect(Collectors.toList());
                styles.postValue(paths);
            } catch (Throwable e) {
                error.postValue(e);
            }
        }).start();
    }
}
