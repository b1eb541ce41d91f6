/*
 * Color tint preset that passes a fixed three-component color to ColorTintFilter.
 */
package filter;

public final class PinkTint extends ColorTintFilter {
    public PinkTint() {
        super(new float[]{ 1.0f, 0.7529f, 0.7961f });
    }

    @Override
    public final String getTag() {
        return PinkTint.class.getCanonicalName();
    }
}
