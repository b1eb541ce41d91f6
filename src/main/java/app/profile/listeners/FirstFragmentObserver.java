/*
 * Observes a string LiveData for the first screen and copies each non-null value into a second
 * LiveData, but only while the fragment's useNavigation flag is off.
 */
package app.profile.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.FirstFragment;

public final class FirstFragmentObserver implements Observer {
    public final FirstFragment fragment;
    public final MutableLiveData liveData;

    public FirstFragmentObserver(FirstFragment fragment, MutableLiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        var value1 = (String) value;
        FirstFragment fragment = this.fragment;

        if (value1 == null) {
            String[] permissions = FirstFragment.DEMO_PATHS;
            fragment.getClass();
        } else if (!fragment.useNavigation) {
            liveData.setValue(value1);
        }
    }
}
