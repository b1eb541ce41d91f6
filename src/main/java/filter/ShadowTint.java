/*
 * Color tint preset that passes a three-component color of zeros to ColorTintFilter.
 */
package filter;

public final class ShadowTint extends ColorTintFilter {
    public ShadowTint() {
        super(new float[]{ 0.0f, 0.0f, 0.0f });
    }

    @Override
    public final String getTag() {
        return ShadowTint.class.getCanonicalName();
    }
}
