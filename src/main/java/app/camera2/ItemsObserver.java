package app.camera2;

import androidx.lifecycle.Observer;

import java.util.List;

import ui.background.BackgroundFragment;

/**
 * Merged observer class; the kind picks the job. Kind 4: a new entry list of the background panel
 * replaces the shown one and the saved background stays selected.
 */
public final class ItemsObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ItemsObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 4: {
                BackgroundFragment fragment = (BackgroundFragment) target;
                fragment.radioTracker.setItems((List) value);
                fragment.radioTracker.refresh();
                String key = fragment.getSelectedKey();
                fragment.radioTracker.adapter.selectPosition(fragment.radioTracker.indexOfMatch(item -> item.key.name.equals(key)));
                break;
            }
        }
    }
}
