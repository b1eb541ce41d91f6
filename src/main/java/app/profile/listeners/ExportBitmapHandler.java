/*
 * Turns a loaded bitmap into the export sheet: it wraps the bitmap in a BitmapDrawable using the
 * fragment's resources and shows ExportMediaSheet through the parent fragment manager.
 */
package app.profile.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import app.camera.ExportMediaSheet;
import kotlin.jvm.functions.Function1;

import com.valtelin.client.cartoon.profile.ExportSheetFragment;

/**
 * Receives the loaded Bitmap and shows the export sheet for it under the tag "list_export".
 */
public final class ExportBitmapHandler implements Function1 {

    public final ExportSheetFragment fragment;

    public ExportBitmapHandler(ExportSheetFragment exportFragment) {
        fragment = exportFragment;
    }

    @Override
    public Object invoke(Object p1) {
        Bitmap bitmap = (Bitmap) p1;
        int initialFlag = ExportSheetFragment.INITIAL_FLAG;
        ExportSheetFragment exportSheet = fragment;
        Log.d("PrExportSheet", "loading done exporting");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the bitmap arrives.
        ExportMediaSheet.create(new BitmapDrawable(exportSheet.requireContext().getResources(), bitmap))
                .show(exportSheet.getParentFragmentManager(), "list_export");
        // Function1 needs a return value; CallbackBitmapTarget ignores it.
        return null;
    }
}
