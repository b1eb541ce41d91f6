package analytics;

import android.content.Context;

/**
 * One analytics event under construction: an id, an optional count and an origin. send() hands it
 * to the backend.
 */
public interface EventBuilder {
    void send();

    EventBuilder withCount(int count, String name);

    EventBuilder withOrigin(String origin);

    interface EventBuilderFactory {
        EventBuilder newEventBuilder(Context context, String eventId);
    }
}
