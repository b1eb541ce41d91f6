package app.effect;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Node of the editor's effect graph. Each node turns the drawables of its named inputs into one
 * output drawable (apply). Results are cached until the node is marked dirty; marking a node marks
 * everything downstream of it too. Nodes built on a model register in the model's parent list, so
 * the model can recompute them all.
 */
public abstract class BackgroundDrawableProvider {
    /**
     * Runs a graph update inline on the thread that asks for it (callers already are on the worker).
     */
    public static final Executor DEFAULT_CONFIG = Runnable::run;

    public final Node node = new Node();
    /**
     * Receives every recomputed output; posted, since updates run on the worker thread.
     */
    public final MutableLiveData<Drawable> output = new MutableLiveData<>();
    public Drawable drawable;
    public boolean dirty = true;

    public BackgroundDrawableProvider(List<BackgroundDrawableProvider> parent) {
        if (parent != null) {
            parent.add(this);
        }
    }

    public abstract Drawable apply();

    public final void addInput(String key, BackgroundDrawableProvider provider) {
        node.inputs.put(key, new InputEntry(key, provider));
        provider.node.outputs.add(this);
        mark();
    }

    /**
     * The output of the provider wired under key, or null when none is.
     */
    public final Drawable getInput(String key) {
        InputEntry entry = (InputEntry) node.inputs.get(key);
        if (entry == null || entry.provider == null) {
            return null;
        }
        return entry.provider.getOutput();
    }

    /**
     * The cached result, recomputed first when the node is dirty.
     */
    public Drawable getOutput() {
        synchronized (node) {
            if (dirty) {
                compute();
            }
            return drawable;
        }
    }

    public final void compute() {
        synchronized (node) {
            drawable = apply();
            dirty = false;
        }
        output.postValue(drawable);
    }

    public final void mark() {
        for (BackgroundDrawableProvider provider : downstream(this)) {
            provider.dirty = true;
        }
    }

    /**
     * Marks this node and recomputes it and everything downstream, inputs before their users.
     */
    public final void update() {
        List<BackgroundDrawableProvider> single = new ArrayList<>();
        single.add(this);
        updateAll(single);
    }

    public static void updateAll(Collection<BackgroundDrawableProvider> providers) {
        LinkedHashSet<BackgroundDrawableProvider> order = new LinkedHashSet<>();
        for (BackgroundDrawableProvider provider : providers) {
            order.addAll(downstream(provider));
        }
        for (BackgroundDrawableProvider provider : order) {
            provider.dirty = true;
        }
        for (BackgroundDrawableProvider provider : order) {
            if (provider.dirty) {
                provider.compute();
            }
        }
    }

    /**
     * This node and all nodes fed by it, each after every node it is fed by from the same set.
     */
    public static List<BackgroundDrawableProvider> downstream(BackgroundDrawableProvider start) {
        ArrayList<BackgroundDrawableProvider> sorted = new ArrayList<>();
        visit(start, new LinkedHashSet<>(), sorted);
        ArrayList<BackgroundDrawableProvider> reversed = new ArrayList<>();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            reversed.add(sorted.get(i));
        }
        return reversed;
    }

    private static void visit(BackgroundDrawableProvider provider, LinkedHashSet<BackgroundDrawableProvider> seen, List<BackgroundDrawableProvider> sorted) {
        if (!seen.add(provider)) {
            return;
        }
        for (BackgroundDrawableProvider next : provider.node.outputs) {
            visit(next, seen, sorted);
        }
        sorted.add(provider);
    }

    /**
     * Named inputs and the nodes this one feeds.
     */
    public static final class Node {
        public final HashMap inputs = new HashMap();
        public final ArrayList<BackgroundDrawableProvider> outputs = new ArrayList<>();
    }
}
