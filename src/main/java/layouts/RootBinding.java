package layouts;

/**
 * What a screen's inflateBinding hands back to its base class: the screen that now holds its views.
 */
public final class RootBinding {
    public final Object owner;

    public RootBinding(Object owner) {
        this.owner = owner;
    }
}
