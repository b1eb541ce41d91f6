/*
 * View model that only holds the SavedStateHandle it was created with, so its values survive
 * process recreation.
 */
package app.profile.listeners;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ParamViewModel extends ViewModel {
    public final SavedStateHandle savedState;

    public ParamViewModel(SavedStateHandle savedState) {
        this.savedState = savedState;
    }

}
