// Stand-in for MetadataRepo, an internal of emoji2 (a library the app doesn't use; R8-minified
// androidx.emoji2.text.n_2); the R8-merged library branches of app.camera2.WorkerRunnable call it.
// Only the members they use, plainly.
package androidx.emoji2.text;

import android.graphics.Typeface;

/** An emoji font and its metadata. */
public final class n_2 {
    public final Typeface typeface;
    public final m_2 metadata;

    public n_2(Typeface typeface, m_2 metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
