package transform;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The common base of the app's bitmap transformations (watermark, shape crop), so screens can hold
 * and chain them under one type.
 */
public abstract class ImageTransformation extends BitmapTransformation {
}
