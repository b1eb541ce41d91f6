package app.core;

/** Something whose change listeners can be told of a change (see app.observe.ListenerRegistry). */
public interface ConfigObservable {
}
