/*
 * Serves two callbacks from one class. As a future resolver it dispatches on kind; as a preference
 * click listener it opens a feedback link. attachCompleter handles only kind 0, passing the
 * completer to the listener wrapped in a CaptureResultEvent. onPreferenceClick expects host to be
 * a PreferenceFragmentCompat and item to be a FeedbackItem.
 */
package app.camera2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.valtelin.client.lifecycle.preference.json.FeedbackItem;

import cameraimpl.DebugLog;
import cameraimpl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SettingsClickHandler implements CallbackToFutureAdapter.Resolver<Object>, Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object host;
    public final Object item;

    public SettingsClickHandler(Object host, int kind, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<Object> state) {
        Object self = host;

        switch(kind){
            case 0: {
                StillCaptureHandler.StillCaptureListener host = (StillCaptureHandler.StillCaptureListener) self;
                ImageReaderProxy.ImageProxyListener listener = (ImageReaderProxy.ImageProxyListener) item;

                // getClass() throws NullPointerException if the host is null, before the listener
                // sees the completer.
                host.getClass();
                listener.onEvent(new CaptureResultEvent(state));

                // CallbackToFutureAdapter uses this return value only as a label in the future's
                // string form.
                return "submitStillCapture";
            }
            default: {
                // Any kind other than 0 logs the host and then throws; throwing a null reference
                // raises NullPointerException.
                DebugLog.logUnexpected(self);

                throw (RuntimeException)null;
            }
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        androidx.fragment.app.Fragment fragment = (androidx.preference.PreferenceFragmentCompat)host;
        FeedbackItem item2 = (FeedbackItem) item;
        Context context = fragment.getContext();
        // getContext() is null when the fragment is not attached; the click is then skipped but
        // still reported as handled.
        if (context != null) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(item2.getUri())));
        }
        return true;
    }
}
