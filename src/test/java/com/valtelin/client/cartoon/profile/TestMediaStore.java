/*
 * A ContentProvider registered under MediaStore.AUTHORITY that keeps image rows in an in-memory
 * SQLite table and each image's bytes in filesDir/test-media as id.jpg. add() inserts a row for an
 * album and then writes a JPEG through the content resolver, which comes back to openFile() for
 * the row's id. insert() fills the file path and the dates once the id is known; query, update and
 * delete turn a row uri into an "_id = ?" selection. The Bundle query answers grouped queries
 * directly and hands the rest to the platform's default.
 */
package com.valtelin.client.cartoon.profile;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's media store in tests (Robolectric has none): one SQLite table of images, each with
 * its file. Registered for the authority "media"; it answers the Images collection and its rows.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate() as an in-memory database, so every install() starts with an empty
     * table.
     */
    SQLiteDatabase db;
    File dir;

    /** Registers a new, empty store. */
    public static TestMediaStore install() {
        // Robolectric builds the provider, attaches it for the authority and calls onCreate()
        // before returning it.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Adds a JPEG of the bitmap to an album, as the newest image. */
    public Uri add(String album, Bitmap bitmap) throws IOException {
        ContentValues values = new ContentValues();
        // Equal album names get equal bucket ids, which is what groups their images into one
        // album.
        values.put("bucket_id", album.hashCode());
        values.put("bucket_display_name", album);
        values.put("mime_type", "image/jpeg");
        // Returns the row uri, e.g. .../external/images/media/7 for id 7.
        Uri uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The resolver routes the write to openFile() for that uri, so the bytes land in
        // test-media/7.jpg.
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        dir = new File(getContext().getFilesDir(), "test-media");
        dir.mkdirs();
        // Passing null to create() makes a memory-only database that disappears with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, _data TEXT, _size INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0,"
                + " mime_type TEXT, _display_name TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0,"
                + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER)");
        return true;
    }

    static boolean isImages(Uri uri) {
        // Any uri outside the images collection makes the plain query return null.
        return uri.getPath().startsWith("/external/images/media");
    }

    /** A row's uri selects that row; the collection's, what the caller selects. */
    static String selectionOf(Uri uri, String selection) {
        return uri.getPathSegments().size() > 3 ? "_id = ?" : selection;
    }

    static String[] argsOf(Uri uri, String[] args) {
        return uri.getPathSegments().size() > 3 ? new String[]{uri.getLastPathSegment()} : args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return isImages(uri) ? db.query("images", projection, selectionOf(uri, selection), argsOf(uri, args), null, null, sortOrder) : null;
    }

    /** The Bundle form the album list uses: group and sort columns. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
        // Only the group and sort keys are read; any selection in the Bundle is not applied on the
        // grouped path.
        String[] group = queryArgs.getStringArray(android.content.ContentResolver.QUERY_ARG_GROUP_COLUMNS);
        String[] sort = queryArgs.getStringArray(android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (group == null) {
            // Without grouping, the default ContentProvider implementation unpacks the Bundle into
            // the five-argument query above.
            return super.query(uri, projection, queryArgs, signal);
        }
        // Concatenation binds tighter than the conditional, so " DESC" is added only when sort
        // columns exist; sort {"date_added"} with direction 1 (descending) gives "date_added
        // DESC".
        String order = sort == null ? null : String.join(", ", sort)
                + (queryArgs.getInt(android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION) == 1 ? " DESC" : "");
        return db.query("images", projection, null, null, String.join(", ", group), null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id is only known after the insert, hence the second update below for the fields
        // derived from it.
        long id = db.insert("images", null, values);
        // Each row is newer than the ones before it.
        long seconds = System.currentTimeMillis() / 1000 + id;
        ContentValues data = new ContentValues();
        data.put("_data", new File(dir, id + ".jpg").getPath());
        data.put("date_added", seconds);
        data.put("date_modified", seconds);
        // datetaken is in milliseconds, the other two in seconds.
        data.put("datetaken", seconds * 1000);
        db.update("images", data, "_id = ?", new String[]{Long.toString(id)});
        // The id is appended to the uri that was passed in, so callers get a row uri under that
        // collection.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("images", values, selectionOf(uri, selection), argsOf(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("images", selectionOf(uri, selection), argsOf(uri, args));
    }

    @Override
    public String getType(Uri uri) {
        // Every uri, row or collection, reports the JPEG type.
        return "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseId reads the last path segment, so only a row uri opens a file; parseMode turns
        // "r", "w" and the like into open flags.
        return ParcelFileDescriptor.open(new File(dir, ContentUris.parseId(uri) + ".jpg"), ParcelFileDescriptor.parseMode(mode));
    }
}
