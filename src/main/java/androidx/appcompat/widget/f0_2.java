package androidx.appcompat.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A static helper that R8 merged under this minified name: the billing client's receiver
 * registration on API 33 and later.
 */
public final class f0_2 {

    /**
     * Registers the receiver of the Play Store's broadcasts. The Play Store stand-in runs in the app's
     * own process, so the receiver is kept from other apps: not exported.
     */
    public static void e(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
