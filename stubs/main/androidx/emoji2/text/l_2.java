// Stand-in for FontRequestEmojiCompatConfig's metadata loader, an internal of emoji2 (a library the
// app doesn't use; R8-minified androidx.emoji2.text.l_2); the R8-merged library branches of
// app.camera2.WorkerRunnable call it. Only the members they use, plainly.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import r1.f_2;

public final class l_2 {
    private l_2() {
    }

    /** Where the loaded emoji metadata (b) or the failure (a) goes. */
    public interface Callback {
        void a(Throwable error);

        void b(n_2 metadataRepo);
    }

    /**
     * Loads the emoji font that a font request names: its context (a), its lock (d), where the
     * result goes (h, null once done), the fetch d() and the clean-up b().
     */
    public static final class b_2 {
        public final Context a;
        public final Object d = new Object();
        public Callback h;
        public final Uri fontUri;

        public b_2(Context context, Uri fontUri, Callback callback) {
            this.a = context;
            this.fontUri = fontUri;
            this.h = callback;
        }

        /** The fetched font: its file, with result code 1 (not found) when there is none. */
        public f_2 d() {
            return new f_2(fontUri, fontUri == null ? 1 : 0);
        }

        /** Done: nothing more is delivered. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
