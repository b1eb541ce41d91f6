/*
 * Handles LiveData changes for two fragments, picked by kind. Kind 0 reacts to the editor's export
 * result: on true it stamps the export time, resets the success key and sends an analytics event,
 * using extra as the Context. Any other kind compares the observed String with the String kept in
 * extra and enables the pick-photo fragment's back-press callback only while they differ.
 */
package app.profile.listeners;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import analytics.EventBuilder;
import app.camera.AbstractPickPhotoFragment;
import app.di.ComponentHolder;

/** Observer for the editor's export result (kind 0) or a pick-photo fragment's value changes. */
public final class ExportStateObserver implements Observer {
    public final int kind;
    public final Fragment owner;
    public final Object extra;
    public ExportStateObserver(Fragment f, Object x, int kind) {
        this.kind = kind; this.owner = f; this.extra = x;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                PrEditorFragment f = (PrEditorFragment) owner;
                Context context = (Context) extra;
                // value must be a non-null Boolean for the unboxing to succeed. Only true does
                // anything.
                boolean b = (Boolean) value;
                if (b) {
                    f.timeLastExport = System.currentTimeMillis();
                    // The key is set back to FALSE once the success is handled, so a later
                    // delivery of the stored value does not stamp the time or send the event
                    // again.
                    f.exportViewModel.savedState.set("KEY_EXPORT_SUCCESS_EVENT", Boolean.FALSE);
                    ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_EXPORT_SUCCESS").send();
                }
                break;
            }
            default: {
                AbstractPickPhotoFragment f = (AbstractPickPhotoFragment) owner;
                // extra must be non-null. For example, with extra "a", a value of "a" disables the
                // callback while "b" or null enables it, since equals(null) is false.
                f.getBackPressCallback().setEnabled(!((String)extra).equals((String)value));
                break;
            }
        }
    }
}
