/*
 * Base model for preferences that a remote ConfigRepository can override. Subclasses supply the
 * repository and a list of PreferenceItems that map local fields to remote keys and defaults.
 * getPreferences checks the list, returns one (field, default) pair per item for the base
 * PreferenceModel, and registers a RemotePreferenceObserver on ready. When ready turns true, that
 * observer starts the repository and a RemotePreferenceLoader copies the remote values into the
 * fields.
 */
package remote.preference;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import config.ConfigRepository;
import preference.PreferenceModel;

/**
 * 远程配置
 */
public abstract class RemotePreferenceModel extends PreferenceModel {
    /**
     * 远程配置来源
     */
    public abstract ConfigRepository getRepository();

    /**
     * 项目
     */
    public abstract ArrayList getPreferenceItems();

    /**
     * 配置项目，列出预设值和远程配置的key的关系
     */
    public static final class PreferenceItem {
        /**
         * field names the local preference, key the remote entry (null leaves the field local
         * only), and the runtime type of defaultValue picks the conversion in
         * RemotePreferenceLoader.
         */
        public final String field;
        public final String key;
        public final Object defaultValue;

        // 不可用的构造器
        public PreferenceItem() {
            // throw null throws NullPointerException, so the no-argument constructor can never
            // produce an instance.
            throw null;
        }

        public PreferenceItem(String field, String key, Object defaultValue) {
            this.field = field;
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    public RemotePreferenceModel(final Application app, final SavedStateHandle saver) {
        super(app, saver);
    }

    /**
     * get preference
     *
     * @noinspection unchecked
     */
    @Override
    public final ArrayList getPreferences() {
        // defaults
        final ArrayList list = new ArrayList();
        // preference items
        final List<PreferenceItem> items = getPreferenceItems();
        // 检查重复的key
        final HashSet<String> registered = new HashSet<>();
        // Checking happens before any pair is built. A null item throws IllegalStateException, and
        // so does a repeated non-null key: keys "a", "b", "a" fail on the third item. Null keys
        // may repeat, and duplicate fields are not checked.
        for (final PreferenceItem item : items) {
            if (item == null) {
                throw new IllegalStateException("item should not be null");
            }
            final String key = item.key;
            if (key != null) {
                if (registered.contains(key)) {
                    throw new IllegalStateException("duplicated key: " + key);
                } else {
                    registered.add(key);
                }
            }
        }
        // add default
        for (final PreferenceItem item : items) {
            // One pair per item in list order, including null-key items, so every field has a
            // default even without a remote key.
            list.add(new Pair(item.field, item.defaultValue));
        }
        // initialize
        final RemotePreferenceObserver observer = new RemotePreferenceObserver(this, items);
        Log.d("RemotePreferenceModel", "start observe forever");
        // observeForever has no lifecycle owner, so the observer stays attached until the loader
        // removes it. Each call registers a new observer, so each call to getPreferences starts
        // its own load.
        ready.observeForever(observer);
        return list;
    }
}
