package app.observe;

import java.util.HashSet;
import java.util.Set;

import app.core.ConfigObservable;

/** The change listeners of an observable, told under this registry's lock. */
public class ListenerRegistry implements ConfigObservable {
    public final Set<ChangeListener> listeners = new HashSet<>();
}
