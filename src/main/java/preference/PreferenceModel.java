/*
 * Keeps every registered setting as a LiveData that screens observe and writes each change
 * straight back to the preferences file. The file is read only once, in the constructor; after
 * that, values change only through setPreference.
 */
package preference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import preferences.PreferenceStore;

/**
 * Settings kept across starts in the SharedPreferences file named by getPreferenceName(). Each
 * setting is registered by getPreferences() as a (key, default) pair; its stored value, or the
 * default, is loaded when the model is created, and ready turns true once all are loaded.
 */
public abstract class PreferenceModel extends AndroidViewModel {

    public final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);

    public final Map<String, PreferenceStore.Entry> preferences = new LinkedHashMap<>();

    private final SharedPreferences store;

    public PreferenceModel(Application application, SavedStateHandle savedState) {
        super(application);
        // getPreferenceName() and getPreferences() are called from this constructor, before a
        // subclass's own field initializers run, so their results must not depend on those fields.
        store = application.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        ArrayList<Pair<String, Object>> defaults = getPreferences();
        for (Pair<String, Object> item : defaults) {
            // The LinkedHashMap keeps registration order; a key listed twice keeps only the later
            // default, because put replaces the earlier entry.
            preferences.put(item.first, new PreferenceStore.Entry(new MutableLiveData<>(read(item.first, item.second)), item.second));
        }
        // All values are loaded synchronously above, so ready is already true when any observer is
        // added.
        ready.setValue(true);
    }

    public abstract String getPreferenceName();

    /** The (key, default value) pairs of every setting. */
    public abstract ArrayList getPreferences();

    public Context getContext() {
        return getApplication();
    }

    public MutableLiveData getPreference(String key) {
        PreferenceStore.Entry entry = preferences.get(key);
        if (entry == null) {
            // Asking for a key that was never registered is treated as a coding mistake, not as a
            // missing value.
            throw new IllegalStateException("can not get unregistered key " + key);
        }
        return entry.liveData;
    }

    /** Sets the live value and stores it; the value keeps the type of the key's default. */
    public void setPreference(String key, Object value) {
        MutableLiveData liveData = getPreference(key);
        // setValue may only be called on the main thread; from other threads postValue queues the
        // change, so observers may see it after the file write below.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
        SharedPreferences.Editor editor = store.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type is stored as its toString text, and read gets it back through
            // getString.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void observeReady(LifecycleOwner owner, Observer<Boolean> observer) {
        ready.observe(owner, observer);
    }

    private Object read(String key, Object defaultValue) {
        if (!store.contains(key)) {
            return defaultValue;
        }
        // The type of the default picks the getter, matching the put that setPreference uses for a
        // value of that type; for example, a default of 0 is read back with getInt.
        if (defaultValue instanceof Integer) {
            return store.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return store.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return store.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return store.getBoolean(key, (Boolean) defaultValue);
        }
        return store.getString(key, (String) defaultValue);
    }
}
