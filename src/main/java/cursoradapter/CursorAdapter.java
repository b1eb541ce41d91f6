/*
 * Base cursor adapter that starts with no cursor and keeps the constructor's flags twice, in flags
 * and savedFlags, together with a layout inflater.
 */
package cursoradapter;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class CursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {

    public final int savedFlags;
    public final int flags;
    public final LayoutInflater layoutInflater;

    @Deprecated
    public CursorAdapter(Context context, int flags) {
        super(context, null);
        this.flags = flags;
        this.savedFlags = flags;
        // The inflater is fetched as a system service from the context passed in, so it is tied to
        // that context.
        this.layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
