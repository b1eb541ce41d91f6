/*
 * Brightness control whose value reaches the shader's brightness uniform through UniformFilter's
 * mapping.
 */
package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * Adds the control (-50 to 50) in hundredths to every channel.
 */
public final class BrightnessFilter extends UniformFilter {
    public BrightnessFilter() {
        // Example: control 30 gives 0 + 0.01 * 30 = 0.3, and the default 0 adds nothing.
        super(NO_FILTER_VERTEX_SHADER, GPUImageBrightnessFilter.BRIGHTNESS_FRAGMENT_SHADER, "brightness", 0.0f, -50.0f, 50.0f, 0.01f, 0.0f);
    }

    @Override
    public String getTag() {
        return BrightnessFilter.class.getCanonicalName();
    }
}
