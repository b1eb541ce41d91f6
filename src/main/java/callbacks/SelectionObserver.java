package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Map;

/**
 * Marks which of a group of views is selected. Kind 1 (export sheet): each view is mapped to the
 * shape it stands for, and the one matching the new value is activated, the others not.
 */
public final class SelectionObserver implements Observer<Integer> {
    public final int kind;
    public final Map<View, Integer> views;

    public SelectionObserver(int kind, Map<View, Integer> views) {
        this.kind = kind;
        this.views = views;
    }

    @Override
    public void onChanged(Integer selected) {
        switch (kind) {
            case 1:
                for (Map.Entry<View, Integer> entry : views.entrySet()) {
                    entry.getKey().setActivated(entry.getValue().equals(selected));
                }
                break;
            default:
                break;
        }
    }
}
