/*
 * Holds the image header parsers, the two Glide pools and a content resolver in one object, so
 * code that reads image headers can take all four as a single reference.
 */
package app.drabevex;

import android.content.ContentResolver;

import androidx.activity.x_2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class ImageParserContext {
    public final ContentResolver contentResolver;
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;
    public final List<ImageHeaderParser> parsers;


    /**
     * Each argument is stored as given, with no null check. The list is kept by reference, so
     * later changes the caller makes to it show through parsers.
     */
    public ImageParserContext(List<ImageHeaderParser> parsers, ArrayPool arrayPool, BitmapPool bitmapPool, ContentResolver contentResolver) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    // Created once, when this class is initialized.
    static {
        // The new instance is not stored. Only the side effects of constructing it, done once when
        // the class initializes, have any effect.
        new x_2();
    }
}
