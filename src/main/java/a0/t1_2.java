/*
 * Backs the settings screen's preferences with SettingsPreferenceModel. Each put writes the value
 * through setPreference under its key. Each get reads getPreference(key).getValue() and returns it
 * only when its runtime type matches the type asked for.
 */
package a0;

import androidx.preference.PreferenceDataStore;

import app.profile.listeners.SettingsPreferenceModel;

/**
 * Preference data store of the settings screen: items read and write the settings model's values
 * under their keys instead of the default SharedPreferences file.
 */
public final class t1_2 extends PreferenceDataStore {
    public final SettingsPreferenceModel model;

    public t1_2(SettingsPreferenceModel model) {
        this.model = model;
    }

    @Override
    public void putString(String key, String value) {
        model.setPreference(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        model.setPreference(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        model.setPreference(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        Object value = model.getPreference(key).getValue();
        // A stored value of another type, or null, gives defValue. For example, an Integer 5
        // stored under a key and read with getString returns defValue, not "5".
        return value instanceof String ? (String) value : defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        Object value = model.getPreference(key).getValue();
        // Unboxing happens only after the instanceof check has passed, so a null value returns
        // defValue instead of throwing.
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Object value = model.getPreference(key).getValue();
        return value instanceof Boolean ? (Boolean) value : defValue;
    }
}
