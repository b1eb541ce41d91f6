package sorting;

import java.util.Comparator;

import lanmevan.LanmeVanTracker;

/**
 * Orders comparable entries. Kind 1: a strip's fixed entries by the position they ask for, lowest
 * first.
 */
public final class PositionComparator implements Comparator<Object> {
    public final int kind;

    public PositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                return Integer.compare(((LanmeVanTracker.ItemEntry) a).position, ((LanmeVanTracker.ItemEntry) b).position);
            default:
                throw new IllegalStateException("no comparator of kind " + kind);
        }
    }
}
