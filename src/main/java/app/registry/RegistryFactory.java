package app.registry;

import java.util.ArrayList;

import export.ExportErrorConsumer;

import inject.Lazy;
import inject.Provider;
import inject.ProviderFactory;
import inject.Providers;

public final class RegistryFactory implements Provider {
    public final Object source;
    /**
     * Both branches store a new, empty ArrayList.
     */
    public RegistryFactory(int i) {
        switch (i) {
            case 1:
                this.source = new ArrayList();
                break;
            default:
                this.source = new ArrayList();
                break;
        }
    }

    public RegistryFactory(ProviderFactory factory) {
        this.source = factory;
    }

    @Override
    public final Object build() {
        // Casts source to Provider. An ArrayList source from the int constructor fails here with
        // ClassCastException.
        Lazy buildInfo = Providers.lazy((Provider) this.source);
        return new ExportErrorConsumer(buildInfo);
    }
}
