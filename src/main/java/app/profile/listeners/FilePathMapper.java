/*
 * Maps a file name to its absolute path inside the given directory. For example, a.png in /x gives
 * /x/a.png. The input must be a String.
 */
package app.profile.listeners;

import java.io.File;
import java.util.function.Function;

public final class FilePathMapper implements Function {

    public final File directory;

    public FilePathMapper(File directory) {
        this.directory =directory;
    }
    @Override
    public Object apply(Object o) {
        String name=(String)o;
        return new File(directory,name).getAbsolutePath();
    }
}
