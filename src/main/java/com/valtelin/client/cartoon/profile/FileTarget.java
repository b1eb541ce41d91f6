package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import java.io.File;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Target that ignores the loaded File and ignores clearing as well.
 */
public final class FileTarget extends CustomTarget<File> {
    @Override
    public final void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public final void onResourceReady(File resource, Transition<? super File> transition) {

    }
}
