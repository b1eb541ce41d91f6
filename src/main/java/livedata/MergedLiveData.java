package livedata;

import androidx.lifecycle.LiveData;

/**
 * Joins three sources: once each of them holds a value, the listener gets the three values, once.
 * Each source's observer calls notifyListener when its value arrives.
 */
public final class MergedLiveData<A, B, C> {

    public final LiveData<A> first;
    public final LiveData<B> second;
    public final LiveData<C> third;
    /** True once the listener has been given the values. */
    public boolean ready;

    public MergedLiveData(LiveData<A> first, LiveData<B> second, LiveData<C> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void notifyListener(StyleTaskListener listener) {
        A a = first.getValue();
        B b = second.getValue();
        C c = third.getValue();
        if (!ready && a != null && b != null && c != null) {
            ready = true;
            listener.onSourcesReady(a, b, c);
        }
    }

    public interface StyleTaskListener {
        void onSourcesReady(Object first, Object second, Object third);
    }
}
