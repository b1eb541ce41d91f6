package filter;

/**
 * The "Nostalgia" look (faded, slightly warm), as tone curves.
 */
public final class NostalgiaFilter extends CurveFilter {
    public NostalgiaFilter() {
        super(new float[]{1.0f, 0.1f, 0.92f, 1.0f, 0.1f, 0.9f, 0.9f, 0.12f, 0.85f});
    }

    @Override
    public String getTag() {
        return NostalgiaFilter.class.getCanonicalName();
    }
}
