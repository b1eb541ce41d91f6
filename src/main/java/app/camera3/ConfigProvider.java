/*
 * Declares one method that returns ConfigValues. The type parameter T is not used in it.
 */
package app.camera3;

import cameracore.ConfigValues;

public interface ConfigProvider<T> {
  ConfigValues getConfig();
}
