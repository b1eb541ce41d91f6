package livedata;

import androidx.lifecycle.Observer;

/** Observer of one source of a MergedLiveData: each new value re-checks the join. */
public final class StyleObserver implements Observer {

    public final MergedLiveData merged;
    public final MergedLiveData.StyleTaskListener listener;

    public StyleObserver(MergedLiveData merged, MergedLiveData.StyleTaskListener listener) {
        this.merged = merged;
        this.listener = listener;
    }

    @Override
    public void onChanged(Object value) {
        merged.notifyListener(listener);
    }
}
