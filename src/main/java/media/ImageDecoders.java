/*
 * Static helper that passes the fixed allocator value 3 to an ImageDecoder.
 */
package media;

import android.graphics.ImageDecoder;

public final class ImageDecoders {
    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }
}
