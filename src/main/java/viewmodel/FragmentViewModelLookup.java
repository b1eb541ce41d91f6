package viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

/**
 * Finds the store that a screen's view models live in. Fragments name it in their arguments under
 * "KEY_VIEW_MODEL_STORE_OWNER", so several screens can share one model; the same arguments seed the
 * models' SavedStateHandle.
 */
public final class FragmentViewModelLookup {

    public static final String KEY_VIEW_MODEL_STORE_OWNER = "KEY_VIEW_MODEL_STORE_OWNER";

    /** Whose store holds the models, seen from the fragment that asks. */
    public enum Owner {
        SELF("SELF"),
        PARENT("PARENT"),
        PARENT_OF_PARENT("PARENT_OF_PARENT"),
        ACTIVITY("ACTIVITY");

        /** Used when the arguments name no owner: the models of the hosting activity. */
        public static final Owner DEFAULT = ACTIVITY;
        public static final Owner[] VALUES = values();
        public static final Owner[] ALL = VALUES;

        public final String key;

        Owner(String key) {
            this.key = key;
        }
    }

    private FragmentViewModelLookup() {
    }

    /** The owner named in the arguments, or DEFAULT when there is none or it is unknown. */
    public static Owner ownerOf(Bundle args) {
        if (args != null) {
            String key = args.getString(KEY_VIEW_MODEL_STORE_OWNER);
            for (Owner owner : Owner.VALUES) {
                if (owner.key.equals(key)) {
                    return owner;
                }
            }
        }
        return Owner.DEFAULT;
    }

    /** The same store as seen from a child of the fragment that has the given owner. */
    public static Owner childOwnerOf(Owner owner) {
        switch (owner) {
            case SELF:
                return Owner.PARENT;
            case PARENT:
                return Owner.PARENT_OF_PARENT;
            default:
                return Owner.ACTIVITY;
        }
    }

    /** Models of the store that the arguments name. */
    public static ViewModelProvider of(Fragment fragment, Bundle args) {
        return of(fragment, args, ownerOf(args));
    }

    /** Models of the fragment itself (0) or of the fragment levelsUp parents above it. */
    public static ViewModelProvider of(Fragment fragment, Bundle args, int levelsUp) {
        Fragment owner = fragment;
        for (int i = 0; i < levelsUp; i++) {
            owner = owner.requireParentFragment();
        }
        return new ViewModelProvider(owner, factory(owner, args));
    }

    public static ViewModelProvider of(Fragment fragment, Bundle args, Owner owner) {
        switch (owner) {
            case SELF:
                return of(fragment, args, 0);
            case PARENT:
                return of(fragment, args, 1);
            case PARENT_OF_PARENT:
                return of(fragment, args, 2);
            default:
                return forActivity(fragment.requireActivity(), args);
        }
    }

    public static ViewModelProvider forActivity(FragmentActivity activity, Bundle args) {
        return new ViewModelProvider(activity, new SavedStateViewModelFactory(activity.getApplication(), activity, args));
    }

    private static SavedStateViewModelFactory factory(Fragment owner, Bundle args) {
        Application application = owner.requireActivity().getApplication();
        return new SavedStateViewModelFactory(application, owner, args);
    }
}
