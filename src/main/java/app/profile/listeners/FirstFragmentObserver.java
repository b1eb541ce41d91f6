package app.profile.listeners;

import com.valtelin.client.cartoon.profile.FirstFragment;

/**
 * Forwards non-null values only when the fragment is not primary, the opposite of kind 0 in
 * FragmentDataObserver. Null is dropped.
 */
public final class FirstFragmentObserver implements androidx.lifecycle.u_2 {
    public final FirstFragment fragment;
    public final androidx.lifecycle.t_2 liveData;

    public FirstFragmentObserver(FirstFragment fragment, androidx.lifecycle.t_2 liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void b(Object value) {
        var value1 = (String) value;
        FirstFragment fragment = this.fragment;

        if (value1 == null) {
            String[] permissions = FirstFragment.PERMISSIONS;
            fragment.getClass();
        } else if (!fragment.isPrimary) {
            liveData.k(value1);
        }
    }
}
