package tasks;

import preference.PreferenceModel;

/**
 * Stores a changed preference on the main thread (kind 1: the VIP flag of VipViewModel).
 */
public final class SetVipTask implements Runnable {
    public final PreferenceModel model;
    public final String key;
    public final Object value;
    public final int kind;

    public SetVipTask(PreferenceModel model, String key, Object value, int kind) {
        this.model = model;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        model.setPreference(key, value);
    }
}
