/*
 * One class serves two roles. As a billing connection callback, it queries subscription purchases
 * and passes the outcome to PurchaseResultHandler. As an RxJava ObservableOnSubscribe, kind 0
 * empties a cache directory and writes a drawable as a 1024 x 1024 PNG, emitting the file URI. Any
 * other kind writes a PNG both to the app's files directory and to the shared image collection,
 * emitting the content URI with its file path. The three Object fields are cast differently per
 * role, so constructor arguments must match the casts of the method that will run.
 */
package app.profile.listeners;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import app.billing.VipViewModel;
import app.camera.ExportMediaSheet;
import app.media.DrawableBitmapConverter;
import billing.BillingClientImpl;
import billing.BillingResult;
import billing.BillingResults;
import billing.QueryPurchasesTask;
import billing.TimeoutTask;
import events.BitFlags;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import purchases.PurchaseResultHandler;
import app.util.MessageBuilder;

import com.valtelin.client.cartoon.profile.PrCropFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Future;

public final class MediaExportTask implements ObservableOnSubscribe, VipViewModel.ConnectionCallback {

    /**
     * 0 selects the cache write and any other value the gallery export; only subscribe reads it.
     */
    public final int kind;
    /**
     * Cache directory (kind 0), DrawableExportSource (other kinds) or VipViewModel (billing);
     * destination is the output file, Context or PurchaseCallback, and payload is the Drawable,
     * directory name or RestoreCallback.
     */
    public final Object source;
    public final Object destination;
    public final Object payload;

    public MediaExportTask(Object source, Object destination, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.destination = destination;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 0: src is the directory to empty and dst the PNG file to write.
     */
    public MediaExportTask(java.io.File src, Drawable drawable, java.io.File dst) {
        kind = 0;
        source = src;
        destination = dst;
        payload = drawable;
    }

    /**
     * Immediate failures get a result code: CLOSED when the client is not ready, DEVELOPER_ERROR
     * for an empty product type, and the client's error code when scheduling returns null. Each is
     * logged and delivered with an empty purchase list. A scheduled query returns early and
     * answers later.
     */
    @Override
    public void onConnected(BillingClientImpl client) {
        VipViewModel this_ = (VipViewModel) source;
        VipViewModel.RestoreCallback Callback_ = (VipViewModel.RestoreCallback) payload;
        VipViewModel.PurchaseCallback callback = (VipViewModel.PurchaseCallback) destination;
        PurchaseResultHandler purchasesResultHandler = new PurchaseResultHandler(this_, callback, Callback_);
        BillingResult responseCode;
        if (!client.isReady()) {
            responseCode = BillingResults.CLOSED;
            client.logger.log(BitFlags.errorEventOf(2, 9, responseCode));
        } else if (TextUtils.isEmpty("subs")) {
            com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Please provide a valid product type.");
            responseCode = BillingResults.DEVELOPER_ERROR;
            client.logger.log(BitFlags.errorEventOf(50, 9, responseCode));
        } else {
            // The query runs asynchronously; if it takes longer than 30000 ms, TimeoutTask answers
            // the handler instead.
            Future<?> scheduledFuture = client.executeAsync(new QueryPurchasesTask(client, "subs", purchasesResultHandler), 30000L, new TimeoutTask(client, purchasesResultHandler), client.getHandler());
            if (scheduledFuture != null) {
                return;
            }
            responseCode = client.getErrorCode();
            client.logger.log(BitFlags.errorEventOf(25, 9, responseCode));
        }
        java.util.List emptyList = java.util.Collections.emptyList();
        purchasesResultHandler.handle(responseCode, emptyList);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws IOException {
        Uri uri;
        switch (kind) {
            case 0:
                java.io.File in = (java.io.File) source;
                Drawable drawable = (Drawable) payload;
                java.io.File out = (java.io.File) destination;
                int defaultValue = PrCropFragment.NO_FLAGS;
                java.io.File dir = in;
                java.io.File existing = out;
                int compressQuality = 100;
                // A plain file at the directory path is deleted first, so a directory can be
                // created in its place.
                if (dir.exists() && !dir.isDirectory()) {
                    dir.delete();
                }
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Listing or deleting failures are logged and swallowed, so the PNG is still
                // written. Only direct children are removed.
                try {
                    java.io.File[] files = dir.listFiles();
                    if (null != files) {
                        int length = files.length;

                        for (int i = 0; i < length; ++i) {
                            java.io.File file = files[i];
                            if (null != file) {
                                file.delete();
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.e("PrCropFragment", "delete cropcache faile ", e);
                }
                // Drawn at 1024 x 1024 in ARGB_8888; PNG is lossless, so the quality value 100 has
                // no effect.
                Bitmap bmp = DrawableBitmapConverter.drawToBitmap(drawable, Bitmap.Config.ARGB_8888, new Size(1024, 1024));
                // The stream closes on exit; an IOException propagates out of subscribe and ends
                // the Observable with an error.
                try (FileOutputStream out_stream = new FileOutputStream(existing)) {
                    Log.d("PrCropFragment", "bitmap w:" + bmp.getWidth() + " h:" + bmp.getHeight());
                    bmp.compress(Bitmap.CompressFormat.PNG, compressQuality, out_stream);
                }
                // Emits the single file URI and returns without completing the stream.
                emitter.onNext(Uri.fromFile(existing));
                return;
            default:
                ExportMediaSheet.DrawableExportSource exportSource = (ExportMediaSheet.DrawableExportSource) source;
                Context context = (Context) destination;
                String displayName = (String) payload;
                Bitmap bitmap = DrawableBitmapConverter.drawToBitmap(exportSource.drawable, Bitmap.Config.ARGB_8888, null);
                Log.d("SaveMediaSheet", "compress bitmap");
                // Encoded once into memory; the same bytes are then written both to the private
                // copy and to the media entry.
                ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
                byte[] pngData = pngStream.toByteArray();
                Log.d("SaveMediaSheet", "data size " + pngData.length + " album:" + exportSource.exportDirName);
                // The directory under the app's files directory is named by payload. A path that
                // is a plain file, or that cannot be created, throws IllegalStateException, which
                // ends the Observable with an error.
                File outDir = new File(context.getFilesDir(), displayName);
                if (outDir.exists() && !outDir.isDirectory()) {
                    throw new IllegalStateException(outDir + " is not a directory");
                }
                if (!outDir.exists() && !outDir.mkdir()) {
                    throw new IllegalStateException("can not mkdir " + outDir);
                }
                String fileName = Long.toString(System.currentTimeMillis());
                // The private copy is named "exported_" plus the current milliseconds plus ".png",
                // for example exported_12345.png.
                File savedFile = new File(outDir, MessageBuilder.build("exported_", fileName, ".png"));
                try (FileOutputStream fileOutputStream = new FileOutputStream(savedFile)) {
                    fileOutputStream.write(pngData);
                } catch (IOException exception) {
                    throw new RuntimeException(exception);
                }
                // Read from a second clock call, so the media display name may differ from the
                // private file's name.
                String displayName_1 = Long.toString(System.currentTimeMillis()) + ".png";
                ContentResolver resolve = context.getContentResolver();
                Uri uri_2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentValues values = new ContentValues();
                values.put(MediaStore.DownloadColumns.DISPLAY_NAME, displayName_1);
                values.put("mime_type", "image/png");
                // From Android Q on, the entry goes under exportDirName and stays pending until
                // its bytes are written; below Q neither column is set and no update follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put("relative_path", exportSource.exportDirName);
                    values.put("is_pending", 1);
                }
                uri = resolve.insert(uri_2, values);
                ParcelFileDescriptor pfd = resolve.openFileDescriptor(uri, "w", null);
                try (ParcelFileDescriptor.AutoCloseOutputStream autoCloseOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(pfd)) {
                    autoCloseOutputStream.write(pngData);
                }
                values.clear();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put("is_pending", 0);
                    resolve.update(uri, values, null, null);
                }
                Log.d("CFMediaStoreUtils", "uri " + uri);
                Log.d("SaveMediaSheet", "export done");
                String[] filePathColumn = {MediaStore.DownloadColumns.DATA};
                // Reads the file path of the new row from its DATA column, to emit it together
                // with the URI as a Pair.
                Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String path = cursor.getString(columnIndex);
                cursor.close();
                emitter.onNext(new Pair<>(uri, path));
                // After the single value the stream completes, which also disposes the emitter.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
        }
    }
}
