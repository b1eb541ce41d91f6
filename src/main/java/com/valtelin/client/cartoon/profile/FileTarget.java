/*
 * Load target for File results that ignores both the ready file and clearing, so a request into it
 * ends with no visible effect.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import java.io.File;

import targets.LoadTarget;

public final class FileTarget extends LoadTarget<File> {
    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(File resource) {

    }
}
