// Stand-in for TypefaceCompatUtil, an internal of androidx.core that the library doesn't expose
// (R8-minified r1.m_2); the R8-merged library branches of app.camera2.WorkerRunnable call it. Only
// the members they use, plainly.
package r1;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

public final class m_2 {
    private m_2() {
    }

    /** The font file mapped into memory, or null. */
    public static ByteBuffer e(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}
