package executor;

import android.content.Context;

import app.callback.ContextService;
import common.LazyValue;

/**
 * Creates the app's ContextService from the application context (Providers.contextServiceValue).
 */
public final class ThreadPoolExecutorHolder implements LazyValue.ValueFactory<ContextService, Context> {
    @Override
    public ContextService create(Context context) {
        return new ContextService(context.getApplicationContext());
    }
}
