// androidx.fragment's FragmentResultListener under its R8-minified name androidx.fragment.app.f0_2
// (onFragmentResult(key, bundle) = d(bundle, key)), as the first-commit code names it.
package androidx.fragment.app;

import android.os.Bundle;

public interface f0_2 extends FragmentResultListener {
    void d(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        d(result, requestKey);
    }
}
