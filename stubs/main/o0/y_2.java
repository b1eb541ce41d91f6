// CameraX's QualitySelector under its R8-minified name o0.y_2, as app.camera.CameraStartObserver
// names it: it holds the replacement's QualitySelector.
package o0;

import androidx.camera.video.QualitySelector;

public final class y_2 {
    public final QualitySelector selector;

    public y_2(QualitySelector selector) {
        this.selector = selector;
    }
}
