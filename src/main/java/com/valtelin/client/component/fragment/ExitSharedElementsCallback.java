/*
 * Shared-element callback used by CFPickMediaFragment2 for the exiting side. It logs the requested
 * names and leaves the sharedElements map untouched.
 */
package com.valtelin.client.component.fragment;

import android.util.Log;


import java.util.List;
import java.util.Map;

import androidx.core.app.SharedElementCallback;

public final class ExitSharedElementsCallback extends SharedElementCallback {
    @Override
    public final void onMapSharedElements(List names, Map sharedElements) {
        Log.d("CFPickMediaFragment2", "exit onMapSharedElements names:" + names.size());
        // Returning early on an empty list keeps names.get(0) from throwing.
        if(names.size()==0) return;
        else
            Log.d("CFPickMediaFragment2", "exit onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));
    }
}
