package com.valtelin.client.component.fragment;

import android.util.Log;

import java.util.ArrayList;

import o1.x_2;

/**
 * Only logs the exit mapping. It never adds or removes shared elements.
 */
public final class ExitSharedElementCallback extends x_2 {

    @Override
    public void a(ArrayList names,
                  d1.b_2 sharedElements) {
        Log.d("CFCameraFragment2", "exit onMapSharedElements names:" + names.size());
        if (names.size() == 0) {
            return;
        }
        Log.d("CFCameraFragment2",
                "exit onMapSharedElements names:" + names.size() + " elements:" + sharedElements.h + " " + names.get(0));
    }
}
