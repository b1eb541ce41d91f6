// Stand-in for FontsContractCompat.FontInfo, an internal of androidx.core that the library doesn't
// expose (R8-minified r1.f_2); the R8-merged library branches of app.camera2.WorkerRunnable call it.
// Only the members they use, plainly.
package r1;

import android.net.Uri;

/** A fetched font: its file (a) and the fetch's result code (e, 0 = OK). */
public final class f_2 {
    public final Uri a;
    public final int e;

    public f_2(Uri uri, int resultCode) {
        this.a = uri;
        this.e = resultCode;
    }
}
