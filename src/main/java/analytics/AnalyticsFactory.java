/*
 * Dagger factory for Analytics: it holds one provider per set and, on each get, reads all four and
 * constructs a new Analytics from them.
 */
package analytics;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds the Analytics entry point from the component's four sets: initializers, loggers, event
 * builder factories and network helpers.
 */
public final class AnalyticsFactory implements Factory<Analytics> {
    public final Provider<Set<AnalyticsInitializer>> initializers;
    public final Provider<Set<Object>> loggers;
    public final Provider<Set<EventBuilder.EventBuilderFactory>> eventFactories;
    public final Provider<Set<Object>> services;

    public AnalyticsFactory(Provider<Set<AnalyticsInitializer>> initializers, Provider<Set<Object>> loggers,
                            Provider<Set<EventBuilder.EventBuilderFactory>> eventFactories, Provider<Set<Object>> services) {
        this.initializers = initializers;
        this.loggers = loggers;
        this.eventFactories = eventFactories;
        this.services = services;
    }

    @Override
    public Analytics get() {
        // The argument order must match the constructor. Loggers and services are both
        // Set<Object>, so swapping them would still compile.
        return new Analytics(initializers.get(), loggers.get(), eventFactories.get(), services.get());
    }
}
