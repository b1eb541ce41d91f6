package androidx.fragment.app;

import android.os.Bundle;

/**
 * A fragment transaction under its R8 name (BackStackRecord): b() adds a fragment by class to a
 * container, i() commits.
 */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public final a_2 b(int containerViewId, Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        transaction.add(containerViewId, fragmentClass, args, tag);
        return this;
    }

    public final int i() {
        return transaction.commit();
    }
}
