/*
 * Watches the model's ready data. On a true value it asks the model's repository to initialise
 * with a RemotePreferenceLoader bound to this observer, and that loader later removes this
 * observer from ready.
 */
package remote.preference;

import androidx.lifecycle.Observer;

import java.util.List;

import config.ConfigRepository;

/**
 * 通知加载远程配置
 */
public final class RemotePreferenceObserver implements Observer {
    public final RemotePreferenceModel model;
    /**
     * The full, unfiltered item list from getPreferences; the loader drops null keys itself.
     */
    public final List<RemotePreferenceModel.PreferenceItem> items;

    public RemotePreferenceObserver(final RemotePreferenceModel model, final List<RemotePreferenceModel.PreferenceItem> items) {
        this.model = model;
        this.items = items;
    }

    /**
     * The value is unboxed as a Boolean, so a null value throws NullPointerException. A false
     * value does nothing and the observer keeps waiting.
     */
    @Override
    public void onChanged(final Object variable) {
        // 只在启动的时候执行一次
        if ((boolean) variable) {
            final RemotePreferenceModel model = this.model;
            final ConfigRepository repository = model.getRepository();
            // The same repository instance goes to the loader, so values are read from the one
            // that was initialised.
            repository.init(model.getApplication(), new RemotePreferenceLoader(this, repository));
        }
    }
}
