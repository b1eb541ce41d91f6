/*
 * Collects an event id, an optional count and extra key-value pairs, then hands them to the shared
 * EventAgent when send() is called. The factory supplies the context and id; withOrigin and
 * withCount fill in the rest before send.
 */
package analytics.umeng;

import android.content.Context;
import android.util.Log;

import app.agent.AgentLog;
import analytics.EventBuilder;
import app.config.UmengConfigure;
import app.analytics.EventMessages;
import app.logging.UmengLog;
import app.stats.EventAgent;

import java.util.HashMap;

public final class UmengEventBuilder implements EventBuilder {
    public final String eventId;
    public final Context context;
    /**
     * Null until withCount is called; a null count selects the plain-event path in send().
     */
    public Integer count;
    public final HashMap extras = new HashMap();

    @Override
    public final void send() {
        Log.d("g", "log umeng event");
        final Integer count = this.count;
        final String eventId = this.eventId;
        final Context context = this.context;
        if (count == null) {
            if (extras == null) {
                AgentLog.log("input map is null");
                final boolean logEnabled = UmengConfigure.logEnabled;
                UmengLog.reportError(EventMessages.EVENT_MESSAGE_1, 0, null, null);
                return;
            }
            // A copy of extras is passed, so later withOrigin calls on this builder do not change
            // a map already handed to the agent.
            EventAgent.Holder.INSTANCE.onEvent(context, eventId, new HashMap(extras));
        }
        else {
            final int intValue = count;
            HashMap extras = this.extras;
            if (extras == null) {
                extras = new HashMap();
            }
            else {
                extras = new HashMap(extras);
            }
            // The count travels in the copied map under "__ct__", so the builder's own extras stay
            // unchanged. Example: withOrigin("home") followed by withCount(3, ...) sends
            // {origin=home, __ct__=3}.
            extras.put("__ct__", intValue);
            EventAgent.Holder.INSTANCE.onEvent(context, eventId, extras);
        }
    }

    public UmengEventBuilder(final Context context, final String eventId) {
        this.context = context;
        this.eventId = eventId;
    }

    @Override
    public final EventBuilder withCount(final int count, final String s) {
        this.count = count;
        return this;
    }

    @Override
    public final EventBuilder withOrigin(final String s) {
        this.extras.put("origin", s);
        return this;
    }
}
