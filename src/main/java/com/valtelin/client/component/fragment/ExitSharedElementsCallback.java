package com.valtelin.client.component.fragment;

import android.util.Log;

import collection.ElementMap;

import java.util.ArrayList;

import sharedelement.SharedElementMapper;

/**
 * Only logs. The shared-element map is left unchanged.
 */
public final class ExitSharedElementsCallback extends SharedElementMapper {
    @Override
    public final void onMapSharedElements(ArrayList names, ElementMap sharedElements) {
        Log.d("CFPickMediaFragment2", "exit onMapSharedElements names:" + names.size());
        // This return keeps names.get(0) from throwing on an empty list.
        if(names.size()==0) return;
        else
            Log.d("CFPickMediaFragment2", "exit onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size + " " + names.get(0));
    }
}
