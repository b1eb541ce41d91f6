/*
 * Click listener that ignores clicks; attaching one makes a view clickable.
 */
package app.editor.state;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
