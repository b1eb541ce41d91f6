package app.registry;

import java.util.ArrayList;

import export.ExportErrorConsumer;

import dagger.Lazy;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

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

    public RegistryFactory(Factory factory) {
        this.source = factory;
    }

    @Override
    public final Object get() {
        // The int constructor's list is handed back as it is; a factory is wrapped lazily.
        if (this.source instanceof ArrayList) {
            return this.source;
        }
        Lazy buildInfo = DoubleCheck.lazy((Provider) this.source);
        return new ExportErrorConsumer(buildInfo);
    }
}
