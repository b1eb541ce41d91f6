package o1;

import android.view.View;

import androidx.core.app.SharedElementCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * AndroidX SharedElementCallback under its R8 name: subclasses map the shared elements in a(),
 * with the names as a list and the elements as a d1.b_2 map.
 */
public abstract class x_2 extends SharedElementCallback {
    public abstract void a(ArrayList<String> names, d1.b_2<String, View> sharedElements);

    @Override
    public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        a(new ArrayList<>(names), new d1.b_2<>(sharedElements));
    }
}
