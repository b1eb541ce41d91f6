package androidx.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers that R8 merged under one minified name. Each member says which library call it
 * stands for.
 */
public final class y_2 {

    /** ViewBindings.findChildViewById: the first child subtree of rootView holding the id. */
    public static <T extends View> T q(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The analytics SDK's own preferences (session ids and times, key and channel). */
    public static android.content.SharedPreferences s(android.content.Context context) {
        return context.getSharedPreferences("analytics_general", android.content.Context.MODE_PRIVATE);
    }

    /** The help reference appended to an analytics SDK message, by its article number. */
    public static String x(String articleId) {
        return "(help article " + articleId + ")";
    }

    /** Preconditions.checkState: throws IllegalStateException with the message when the state is false. */
    public static void n(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /** Copies what the content uri holds into the file (an app helper that R8 merged here). */
    public static void o(android.content.Context context, android.net.Uri uri, java.io.File file)
            throws java.io.IOException {
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) {
                throw new java.io.FileNotFoundException("can not open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Preconditions.checkNotNull: throws NullPointerException with the message when the value is null. */
    public static <T> T l(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
