/*
 * Two-way lookup between datatransport Priority constants and integer codes: DEFAULT 0, VERY_LOW
 * 1, HIGHEST 2. Both tables are filled once in the static initializer and only read afterwards.
 */
package priority;

import common.StringConcat;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue;
    public static final HashMap<Priority, Integer> valueByPriority;

    static {
        SparseArray<Priority> sparseArray = new SparseArray<>();
        priorityByValue = sparseArray;
        HashMap<Priority, Integer> hashMap = new HashMap<>();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The SparseArray is built by reversing the HashMap. append still keeps keys sorted when
        // the HashMap's order is not ascending.
        for (Priority dVar : valueByPriority.keySet()) {
            sparseArray.append(valueByPriority.get(dVar).intValue(), dVar);
        }
    }

    public static Priority fromValue(int i10) {
        Priority dVar = priorityByValue.get(i10);
        if (dVar != null) {
            return dVar;
        }
        // A code outside 0..2, such as 3, has no entry and ends here.
        throw new IllegalArgumentException(StringConcat.concat("Unknown Priority for value ", i10));
    }

    public static int toValue(Priority dVar) {
        Integer num = valueByPriority.get(dVar);
        if (num != null) {
            return num.intValue();
        }
        // A Priority missing from the table, or null, ends here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + dVar);
    }
}
