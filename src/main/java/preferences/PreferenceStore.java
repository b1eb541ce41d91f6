package preferences;

import androidx.lifecycle.MutableLiveData;

/** The registered settings of a PreferenceModel, one entry per key. */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    /** The live value of one setting and the default it was registered with. */
    public static final class Entry {
        public final MutableLiveData liveData;
        public final Object defaultValue;

        public Entry(MutableLiveData liveData, Object defaultValue) {
            this.liveData = liveData;
            this.defaultValue = defaultValue;
        }
    }
}
