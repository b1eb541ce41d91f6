// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: record
// into a new row of a MediaStore collection.
package androidx.camera.video;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Fields are package-private with no getters, unlike CameraX's MediaStoreOutputOptions, which
 * exposes getContentResolver, getCollectionUri and getContentValues.
 */
public final class MediaStoreOutputOptions {
    final ContentResolver contentResolver;
    final Uri collectionUri;
    final ContentValues contentValues;

    MediaStoreOutputOptions(ContentResolver contentResolver, Uri collectionUri, ContentValues contentValues) {
        this.contentResolver = contentResolver;
        this.collectionUri = collectionUri;
        this.contentValues = contentValues;
    }

    public static final class Builder {
        private final ContentResolver contentResolver;
        private final Uri collectionUri;
        private ContentValues contentValues = new ContentValues();

        public Builder(ContentResolver contentResolver, Uri collectionUri) {
            this.contentResolver = contentResolver;
            this.collectionUri = collectionUri;
        }

        public Builder setContentValues(ContentValues contentValues) {
            this.contentValues = contentValues;
            return this;
        }

        public MediaStoreOutputOptions build() {
            return new MediaStoreOutputOptions(contentResolver, collectionUri, new ContentValues(contentValues));
        }
    }
}
