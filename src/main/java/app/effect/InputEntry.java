package app.effect;

/**
 * One named input of an effect node: the provider wired under that key.
 */
public final class InputEntry {
    public final String key;
    public final BackgroundDrawableProvider provider;

    public InputEntry(String key, BackgroundDrawableProvider provider) {
        this.key = key;
        this.provider = provider;
    }
}
