// Stand-in for the Umeng SDK's common framework start (Umeng is not served): dispatch thread,
// envelope sender and a first request to pack what is stored.
package app.config;

import android.content.Context;
import android.os.HandlerThread;

import core.AppContext;
import envelope.DispatchHandler;
import envelope.JsonMerger;
import envelope.NetworkSender;

/**
 * Stand-in for the Umeng SDK's common framework start: the dispatch thread and handler, the
 * envelope sender, and a first request (769) to pack what is stored.
 */
public final class UmengCommon {

    static void init(Context context) {
        Context app = context.getApplicationContext();
        if (AppContext.context == null) {
            AppContext.context = app;
        }
        synchronized (JsonMerger.lock) {
            if (JsonMerger.thread != null) {
                return;
            }
            JsonMerger.thread = new HandlerThread("DispatchThread");
            JsonMerger.thread.start();
            JsonMerger.handler = new DispatchHandler(JsonMerger.thread.getLooper());
            JsonMerger.sender = new NetworkSender(app, JsonMerger.handler);
        }
        JsonMerger.handler.sendEmptyMessageDelayed(769, 3000);
    }
}
