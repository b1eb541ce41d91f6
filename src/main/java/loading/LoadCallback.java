package loading;

import androidx.lifecycle.MutableLiveData;

/**
 * A load run on demand: setting trigger to true asks for load(source); the observer of trigger
 * (StateObserver, any kind above 2) runs it and puts trigger back to false.
 */
public abstract class LoadCallback {

    public Object source;
    public final MutableLiveData<Boolean> trigger = new MutableLiveData<>(false);

    public abstract void load(Object source);
}
