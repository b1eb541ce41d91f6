package app.provider;

import app.collect.EventCollector;

/** Makes a new, empty collector. */
public interface CollectorProvider {
    EventCollector newCollector();
}
