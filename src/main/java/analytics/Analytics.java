/*
 * Fans analytics work out to several backends. The initializer calls each registered initializer
 * with the same context and bundle. The event factory asks every backend factory for a builder
 * under the same event id and wraps them all in one Event. Calls on that Event are forwarded to
 * each wrapped builder in list order. The logger and service sets are only stored here.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The app's analytics entry point. initializer starts every registered backend, and eventFactory
 * builds events that each backend receives.
 */
public final class Analytics {
    public final AnalyticsInitializer initializer;
    public final EventBuilder.EventBuilderFactory eventFactory;
    /** The backends' loggers and network helpers, created with the component. */
    public final Set<Object> loggers;
    public final Set<Object> services;

    public Analytics(final Set<AnalyticsInitializer> initializers, Set<Object> loggers,
                     final Set<EventBuilder.EventBuilderFactory> eventFactories, Set<Object> services) {
        this.loggers = loggers;
        this.services = services;
        // The captured initializers set is walked on every initialize call; an empty set makes
        // initialize do nothing.
        this.initializer = new AnalyticsInitializer() {
            @Override
            public void initialize(Context context, Bundle bundle) {
                for (AnalyticsInitializer each : initializers) {
                    each.initialize(context, bundle);
                }
            }
        };
        this.eventFactory = new EventBuilder.EventBuilderFactory() {
            @Override
            public EventBuilder newEventBuilder(Context context, String eventId) {
                // A new list is made per event, so builders of different events never share a
                // list. With no factories, the Event forwards to nothing and send does nothing.
                List<EventBuilder> builders = new ArrayList<>();
                for (EventBuilder.EventBuilderFactory each : eventFactories) {
                    builders.add(each.newEventBuilder(context, eventId));
                }
                return new Event(builders);
            }
        };
    }

    /** One event passed on to the builder of every backend. */
    public static final class Event implements EventBuilder {
        public final List<EventBuilder> builders;

        public Event(List<EventBuilder> builders) {
            this.builders = builders;
        }

        @Override
        public void send() {
            for (EventBuilder each : builders) {
                each.send();
            }
        }

        @Override
        public EventBuilder withCount(int count, String name) {
            for (EventBuilder each : builders) {
                each.withCount(count, name);
            }
            // Returns this Event rather than a backend builder's return value, so chained calls
            // keep reaching every backend.
            return this;
        }

        @Override
        public EventBuilder withOrigin(String origin) {
            for (EventBuilder each : builders) {
                each.withOrigin(origin);
            }
            return this;
        }
    }
}
