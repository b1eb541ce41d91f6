// Stand-in for the filters' GL renderer (an EGL pixel buffer, which can't run under Robolectric): a
// shadow of RenderContext.render returning the source scaled, without the shading.
package shadows.render;

import android.graphics.Bitmap;

import app.controller.ControllerList;
import app.render.RenderContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Registered as a Robolectric shadow of RenderContext.render (robolectric.properties). */
@Implements(RenderContext.class)
public class ShadowRenderContext {
    @RealObject
    protected RenderContext realContext;

    @Implementation
    protected Bitmap render(ControllerList filter, int width, int height) {
        Bitmap source = realContext.source;
        if (source == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
