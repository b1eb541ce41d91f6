package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * Scales the distance from mid grey by 1 plus the control (-50 to 50) in hundredths.
 */
public final class ContrastFilter extends UniformFilter {
    public ContrastFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageContrastFilter.CONTRAST_FRAGMENT_SHADER, "contrast", 0.0f, -50.0f, 50.0f, 0.01f, 1.0f);
    }

    @Override
    public String getTag() {
        return ContrastFilter.class.getCanonicalName();
    }
}
