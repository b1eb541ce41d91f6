/*
 * Combines three roles chosen at construction time. It is a Glide Encoder that writes an
 * ImgServerResponse to a cache file as Parcel-marshalled bytes, and a factory whose create ignores
 * its input and returns a new SettingsStore. It is also a Function that depends on kind: with kind
 * 2, apply queries the given database and maps the cursor with a CounterFactory, and with any
 * other kind it reads the first column of the cursor's next row as a Long.
 */
package app.cartoon.glide;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.util.Log;

import com.valtelin.cartoonface.wire.ImgServerResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.settings.SettingsStore;
import app.util.CounterFactory;
import common.LazyValue;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.util.function.Function;

public final class ResponseEncoder implements Encoder, LazyValue.ValueFactory, Function {
    // selects which of the merged functions apply() runs
    public final int kind;
    public ResponseEncoder(int kind) {
        this.kind = kind;
    }
    public final Object apply(Object input){
        switch (kind){
            default: {
                // Returns null when the cursor has no further row, for example on an empty result;
                // otherwise it returns that row's first column.
                Cursor cursor = (Cursor) input;
               return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            case 2:{
                SQLiteDatabase database = (SQLiteDatabase) input;
                String format = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                // The query takes no arguments, so an empty selection array is passed. The cursor
                // is closed by tryWithCursor.
                return (List) tryWithCursor(database.rawQuery(format, new String[0]), new CounterFactory(4));
            }
        }
    }
    public final Object create(Object input){
        return new SettingsStore();
    }
    @Override
    public final boolean encode(Object object, File file, Options options){
        ImgServerResponse data = (ImgServerResponse) object;
        // try-with-resources closes the stream even when write fails. An IOException is logged and
        // returned as false, which tells Glide the cache write did not succeed. The Parcel is
        // recycled before the bytes are written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            byte[] byteArray = parcel.marshall();
            parcel.recycle();
            out.write(byteArray);
            out.close();
            return true;
        } catch (IOException e) {
            Log.e("AppGlideModule", "encode failed", e);
            return false;
        }
    }

    /** Applies function to the cursor, then closes it. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
