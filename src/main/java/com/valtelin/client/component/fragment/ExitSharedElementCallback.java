/*
 * Logs the names and the element map offered when shared elements are mapped on exit, without
 * changing the mapping; an empty name list logs only its count.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;

import java.util.List;
import java.util.Map;

import androidx.core.app.SharedElementCallback;

public final class ExitSharedElementCallback extends SharedElementCallback {

    @Override
    public void onMapSharedElements(List names,
                  Map sharedElements) {
        Log.d("CFCameraFragment2", "exit onMapSharedElements names:" + names.size());
        if (names.size() == 0) {
            return;
        }
        Log.d("CFCameraFragment2",
                "exit onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));
    }
}
