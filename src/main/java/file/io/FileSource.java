/*
 * Wraps a File as a SimpleResource by handing it to the parent constructor.
 */
package file.io;

import media.SimpleResource;

import java.io.File;

public final class FileSource extends SimpleResource {
  public FileSource(final File file) {
    super(file);
  }
}
