package app.util;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.net.StyleItemBuilder;
import app.render.RenderContext;
import common.LazyValue;
import lanmevan.LanmeVanTracker;

/**
 * Small factories and tests that R8 grouped under one name; kind says which one. Kind 1: the item
 * matcher of a strip whose selection follows a picked index set later, so no item is selected when
 * the strip is attached.
 */
public final class CounterFactory implements LanmeVanTracker.ItemMatcher, Function, LazyValue.ValueFactory {
    public final int kind;

    public CounterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(Object item) {
        switch (kind) {
            case 1:
                return false;
            default:
                throw new IllegalStateException("no item matcher of kind " + kind);
        }
    }

    /**
     * Kind 4 (services): reads the rows of ResponseEncoder's transport-context query (_id,
     * backend_name, priority, extras as Base64) into TransportContexts.
     */
    @Override
    public Object apply(Object input) {
        if (kind != 4) {
            throw new IllegalStateException("no function of kind " + kind);
        }
        Cursor cursor = (Cursor) input;
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            String extras = cursor.getString(3);
            contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT))
                    .build());
        }
        return contexts;
    }

    /**
     * Kind 2: the render context of the editor's local filters (LocalFiltersEffect). Kind 3: the
     * style server's API (ThemeListViewModel.cache).
     */
    @Override
    public Object create(Object param) {
        switch (kind) {
            case 2:
                return new RenderContext("LocalFilters");
            case 3:
                return new StyleItemBuilder().build();
            default:
                throw new IllegalStateException("no factory of kind " + kind);
        }
    }
}
