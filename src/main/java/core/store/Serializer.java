/*
 * Serialization contract: getDefaultValue gives the fallback Preferences, readFrom parses a file
 * stream and may throw DataStoreException, and writeTo writes a value to an output stream.
 */
package core.store;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;

public interface Serializer<T> {
  Preferences getDefaultValue();

  Preferences readFrom(FileInputStream input) throws DataStoreException;

  Unit writeTo(Object value, OutputStream output) throws IOException;
}
