/*
 * Picks the Environment on each get call by reading the application's manifest meta-data and
 * returning the object from one of two injected providers. The three slots are typed Object and
 * are cast to providers only when get runs, so wrong wiring fails then, not at construction.
 */
package app.ui.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import dagger.internal.Preconditions;
import core.ContextProvider;
import core.Environment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class EnvironmentProvider implements Provider {
    public final Object contextProvider;

    public final Object defaultEnvironmentProvider;

    public final Object localEnvironmentProvider;

    public EnvironmentProvider(Object contextProvider, Object defaultEnvironmentProvider, Object localEnvironmentProvider) {
        this.contextProvider = contextProvider;
        this.defaultEnvironmentProvider = defaultEnvironmentProvider;
        this.localEnvironmentProvider = localEnvironmentProvider;
    }

    @Override
    public final Object get() {
        Context context = ((ContextProvider) ((Provider) contextProvider)).getContext();
        // Because both providers are wrapped in DoubleCheck.lazy, only the branch chosen below
        // calls its provider's get, and the other provider is never resolved.
        Lazy defaultEnvironmentProvider = DoubleCheck.lazy(((Provider) this.defaultEnvironmentProvider));
        Lazy localEnvironmentProvider = DoubleCheck.lazy(((Provider) this.localEnvironmentProvider));
        String str = null;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which metaData needs in order to be filled
            // in; if the package name cannot be found, str stays null and the default environment
            // is used.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (metaData != null) {
                str = metaData.getString("local_testing_dir");
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        // A local testing directory in the manifest meta-data selects the local environment.
        Environment environment = str == null
                ? (Environment) defaultEnvironmentProvider.get()
                : (Environment) localEnvironmentProvider.get();
        // A null result from either provider ends here in a NullPointerException instead of being
        // returned.
        Preconditions.checkNotNull(environment);
        return environment;
    }
}
