/*
 * Creates a new UmengEventBuilder for each context and event id, keeping no state between calls.
 */
package analytics.umeng;

import android.content.Context;

import analytics.EventBuilder;

public final class UmengEventBuilderFactory implements EventBuilder.EventBuilderFactory {
    @Override
    public final EventBuilder newEventBuilder(final Context context, final String s) {
        return new UmengEventBuilder(context, s);
    }
}
