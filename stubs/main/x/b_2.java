// Stand-in for CameraX's AndroidImageReaderProxy (minified x.b_2), which AppUtils.createImageReader
// builds: an image reader proxy over a platform ImageReader.
package x;

import android.media.ImageReader;

public final class b_2 {
    public final ImageReader imageReader;

    public b_2(ImageReader imageReader) {
        this.imageReader = imageReader;
    }
}
