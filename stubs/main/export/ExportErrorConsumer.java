// Stand-in for the unidentified injected class that app.registry.RegistryFactory (a Dagger-style
// generated factory) builds in get() around a lazy dependency. Only its constructor is called, so
// it holds that dependency and nothing more.
package export;

import dagger.Lazy;

public final class ExportErrorConsumer {
    public final Lazy<?> dependency;

    public ExportErrorConsumer(Lazy<?> dependency) {
        this.dependency = dependency;
    }
}
