package app.observe;

/** Told that what it listens to has changed. */
public interface ChangeListener {
    void onChange();
}
