/*
 * Reacts to LiveData changes for loading, settings, editor and first-screen state, with the kind
 * code picking the branch and the casts of both event and target. Kind 0 switches the first screen
 * between gallery, camera and face-picking modes. Kind 1 starts the editor's background work once
 * loading is done, and kind 2 parses feedback items from JSON. Every other kind runs a pending
 * load and clears its trigger; that default branch comes first but only runs for kinds not matched
 * below.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.lifecycle.preference.json.FeedbackItem;

import app.di.ComponentHolder;
import com.google.gson.Gson;
import loading.LoadCallback;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public final class StateObserver implements Observer {
    // Selects which handler below runs and what type the target has.
    public final int kind;
    public final Object target;

    public StateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        switch (kind) {
            default: {
                Boolean isReady = (Boolean) event;
                LoadCallback callback = (LoadCallback) target;
                // Only true loads the callback's source; the trigger is then reset to false, so
                // another load needs it set true again.
                if (isReady) {
                    callback.load(callback.source);
                    callback.trigger.setValue(false);
                }
                break;
            }
            case 2: {
                String json = (String) event;
                SettingsPreferenceModel model = (SettingsPreferenceModel) target;
                if (json != null) {
                    Gson parser = new Gson();

                    try {
                        FeedbackItem[] items = parser.fromJson(json, FeedbackItem[].class);
                        // A null parse result leaves the previous list untouched; otherwise the
                        // array is copied into a new list before it is posted.
                        if (items != null) {
                            List<FeedbackItem> itemList = Arrays.stream(items)
                                    .collect(Collectors.toList());
                            model.feedbackItemsData.setValue(itemList);
                        }
                    } catch (Throwable ex) {
                        Log.e("PrPreferenceModel", "parse json error", ex);
                    }
                }
                break;
            }
            case 1: {
                Boolean loadDone = (Boolean) event;
                PrEditorFragment fragment = (PrEditorFragment) target;
                if (loadDone) {
                    // The pending-request flag is cleared before the background model starts with
                    // the worker handler, main handler and result callback.
                    fragment.backgroundModel.pendingRequest.setValue(false);
                    fragment.backgroundModel.start(fragment.workerHandler,
                            fragment.mainHandler, fragment.resultCallback);
                }
                break;
            }
            case 0: {
                String state = (String) event;
                FirstFragment fragment = (FirstFragment) target;
                Log.d("FirstFragment", "state:" + state);
                // Gallery mode shows the gallery panel, while camera and face modes hide it and
                // send an event. Unknown states return before changing anything, so the panel
                // keeps its visibility.
                if ("STATE_GALLERY".equals(state)) {
                    fragment.subtitleLiveData.setValue(fragment.getString(R.string.title_pick_from_gallery));
                    fragment.binding.galleryPanel.setVisibility(android.view.View.VISIBLE);
                } else {
                    if ("STATE_CAMERA".equals(state)) {
                        fragment.subtitleLiveData.setValue(fragment.getString(R.string.title_pick_from_camera));
                        Context context = fragment.requireContext();
                        ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_GOTO_CAMERA").send();
                    } else {
                        Context context;
                        if (!"STATE_PICK_FACE".equals(state)) {
                            return;
                        }

                        Log.d("FirstFragment", "goto pickface");
                        fragment.subtitleLiveData.setValue(fragment.getString(R.string.title_pick_face));
                        context = fragment.requireContext();
                        ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_GOTO_PICKFACE").send();
                    }

                    // Reached only after the camera or face branch has set its subtitle.
                    fragment.binding.galleryPanel.setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
