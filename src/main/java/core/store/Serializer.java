package core.store;

import java.io.FileInputStream;
import java.io.IOException;

import preferences.Preferences;
import runtime.Unit;

public interface Serializer<T> {
  Preferences getDefaultValue();

  /**
   * Unreadable input is reported as DataStoreException, not as a bare IOException.
   */
  Preferences readFrom(FileInputStream input) throws DataStoreException;

  Unit writeTo(Object value, SingleProcessDataStore.WriteStream output) throws IOException;
}
