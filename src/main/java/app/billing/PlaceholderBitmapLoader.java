/*
 * Bundles three unrelated helpers: a lazy-value factory that draws a fixed-size alpha bitmap, a
 * static logger for billing results under the VIPModel tag, and a cursor function that advances
 * one row. VipViewModel passes an instance as the listener of its acknowledge task and reports
 * each acknowledge failure through logBillingResult.
 */
package app.billing;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import billing.BillingResult;

import common.LazyValue;

import java.util.function.Function;

public final class PlaceholderBitmapLoader implements LazyValue.ValueFactory<Bitmap, Void>,Function<Cursor, Boolean> {

    @Override
    public final Bitmap create(Void aVoid) {
        // Black alpha mask with an opaque 500x500 square in the top-left corner.
        Bitmap bitmap = Bitmap.createBitmap(1125, 2000, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(-16777216);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(new RectF(0.0F, 0.0F, 500.0F, 500.0F), paint);
        canvas.setBitmap(null);
        return bitmap;
    }

    public static void logBillingResult(BillingResult billingResult) {
        Log.d("VIPModel", "ack: " + billingResult);
    }

    @Override
    public final Boolean apply(Cursor cursor) {
        // True while another row exists; the cursor moves as a side effect, so each call consumes
        // one row.
        return cursor.moveToNext();
    }
}
