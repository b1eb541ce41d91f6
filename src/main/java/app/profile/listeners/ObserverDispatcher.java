/*
 * Handles LiveData changes for several screens in one observer class, with the kind code deciding
 * how the event is cast and which target it updates. Kind 2 syncs a preview toggle and redraws its
 * pager, kind 1 records an export failure event, and kind 0 sets a toolbar title. Any other kind
 * parses a JSON string into a theme config for a settings model. Event and target types must match
 * the kind or the casts throw.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import app.di.ComponentHolder;
import com.google.gson.Gson;

public final class ObserverDispatcher implements Observer {
    // Selects which handler below runs and what type the target has.
    public final int kind;
    public final Object target;

    public ObserverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        switch (kind) {
            case 2: {
                Boolean flag = (Boolean) event;
                PrItemPreviewFragment fragment = (PrItemPreviewFragment) target;
                // The event must be non-null, since it is unboxed for this test.
                if (flag) {
                    fragment.binding.toggleView.setActivated(true);
                } else {
                    fragment.binding.toggleView.setActivated(false);
                }

                // The whole adapter is refreshed so every page rebinds after the toggle changes; a
                // pager with no adapter yet is skipped.
                RecyclerView.Adapter adapter = fragment.binding.viewpager.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            } case 1: {
                Boolean flag = (Boolean) event;
                Context context = (Context) target;
                // Only true sends the failure event; false does nothing.
                if (flag) {
                    ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_EXPORT_FAILED").send();
                }
                break;
            } case 0: {
                String title = (String) event;
                FirstFragment fragment = (FirstFragment) target;
                // A null title leaves the toolbar as it is.
                if (title != null) {
                    fragment.binding.toolbar.setTitle(title);
                }
                break;
            } default: {
                SettingsPreferenceModel model = (SettingsPreferenceModel) target;
                String json = (String) event;
                Log.d("PrPreferenceModel", "JSON " + json);
                if (json != null) {
                    Gson parser = new Gson();

                    // Malformed JSON is logged and dropped, and a null result leaves the previous
                    // config in place.
                    try {
                        ThemeAppsConfig config = parser.fromJson(json, ThemeAppsConfig.class);
                        if (config != null) {
                            model.themeAppsConfigData.setValue(config);
                        }
                    } catch (Throwable ex) {
                        Log.e("PrPreferenceModel", "parse json error", ex);
                    }
                }
            }
        }

    }
}
