/*
 * Callback given to ConfigRepository.init, which overwrites the model's preferences with remote
 * values once the repository is ready. onSuccess takes the items held by the shared
 * RemotePreferenceObserver and drops those without a key. For each remaining item it reads the
 * current local value of its field, asks the repository for the remote value with that local value
 * as fallback, and writes the result back through setPreference. onSuccess and onFailure both end
 * by detaching the observer from the model's ready data, so a later true value does not start
 * another load.
 */
package remote.preference;

import android.util.Log;

import java.util.List;
import java.util.UnknownFormatConversionException;
import java.util.stream.Collectors;

import config.ConfigRepository;
import config.InitCallback;
import preference.PreferenceModel;

/**
 * 加载远程配置
 *
 * @noinspection rawtypes, unchecked
 */
public final class RemotePreferenceLoader implements InitCallback {
    /**
     * Shared with RemotePreferenceModel: it supplies the item list and the model, and it is the
     * instance removed from ready at the end.
     */
    public final RemotePreferenceObserver observer;
    public final ConfigRepository repository;

    public RemotePreferenceLoader(final RemotePreferenceObserver observer, final ConfigRepository repository) {
        this.observer = observer;
        this.repository = repository;
    }

    @Override
    public void onSuccess() {
        final RemotePreferenceObserver owner = this.observer;
        // Items with a null key still got their default pair in getPreferences, but they have no
        // remote source, so they are skipped here.
        final List<?> items = (List<?>) owner.items
            .stream()
            .filter(new NonNullKeyPredicate())
            .collect(Collectors.toList());
        final PreferenceModel source = owner.model;
        final ConfigRepository repository = this.repository;
        for (Object o_item : items) {
            final RemotePreferenceModel.PreferenceItem item = (RemotePreferenceModel.PreferenceItem) o_item;
            // Every branch that reaches the log assigns message; the Long branch leaves it null
            // but skips the log through continue.
            String message = null;
            final Object defaultValue = item.defaultValue;
            final String key = item.key;
            final String field = item.field;
            // The branch is chosen by the runtime type of the declared default, and the local
            // value is cast to that same wrapper type, so a stored value of another type throws
            // ClassCastException.
            if (defaultValue instanceof Integer) {
                // getLong and getDouble take the fallback first and the key second, while
                // getString and getBoolean take the key first. The int is widened to long for the
                // lookup and narrowed back by the cast, so an out-of-range remote value wraps:
                // 4294967297 becomes 1.
                final int intValue = (int) repository.getLong(((Integer) source.getPreference(field).getValue()).intValue(), key);
                source.setPreference(field, intValue);
                message = key + ": " + intValue;
            } else if (defaultValue instanceof Long) {
                final long originValue = ((Long) source.getPreference(field).getValue()).longValue();
                final long longValue = repository.getLong(originValue, key);
                source.setPreference(field, longValue);
                continue;
            } else if (defaultValue instanceof Float) {
                final float originValue = ((Float) source.getPreference(field).getValue()).floatValue();
                // The float fallback is widened to double and the result is narrowed back to
                // float, so remote precision beyond float is lost.
                final float newValue = (float) repository.getDouble(originValue, key);
                source.setPreference(field, newValue);
                message = key + ": " + newValue;
            } else if (defaultValue instanceof String) {
                final String originValue = (String) source.getPreference(field).getValue();
                final String newValue = repository.getString(key, originValue);
                source.setPreference(field, newValue);
                message = key + ": " + newValue + " default: " + defaultValue + " local: " + originValue;
            } else if (defaultValue instanceof Boolean) {
                final Boolean originValue = (Boolean) source.getPreference(field).getValue();
                final boolean newValue = repository.getBoolean(key, originValue);
                source.setPreference(field, newValue);
                message = key + ": " + newValue + " default: " + defaultValue + " local: " + originValue;
            } else {
                // A default of any other type, for example a Double or null (giving "type of
                // null"), ends the loop. Items handled before it keep their new values, later
                // items are not read, and the observer stays attached.
                throw new UnknownFormatConversionException("remote preference do not support type of " + defaultValue);
            }
            Log.d("RemotePreferenceModel", message);
        }
        // 只在启动的时候执行一次
        source.ready.removeObserver(owner);
    }

    @Override
    public void onFailure(String error) {
        // On failure no preference is touched, so each field keeps its default or its stored local
        // value.
        Log.e("RemotePreferenceModel", "failed to init repository " + error);
        // 只在启动的时候执行一次
        final RemotePreferenceObserver owner = this.observer;
        final PreferenceModel source = owner.model;
        // Without this removal, every later true value of ready would call init again and create
        // another loader.
        source.ready.removeObserver(owner);
    }
}
