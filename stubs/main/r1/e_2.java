// Stand-in for TypefaceCompat's implementation holder, an internal of androidx.core that the library
// doesn't expose (R8-minified r1.e_2); the R8-merged library branches of app.camera2.WorkerRunnable
// call it. Only the members they use, plainly.
package r1;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

/** a is the implementation; b makes a Typeface from the first fetched font file. */
public final class e_2 {
    public static final e_2 a = new e_2();

    public Typeface b(Context context, f_2[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
            return fd == null ? null : new Typeface.Builder(fd.getFileDescriptor()).build();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
