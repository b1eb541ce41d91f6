/*
 * Manages a queue of envelope files kept in a hidden ".envelope" folder under the app's files
 * directory. getEnvelopeDir resolves the folder once, creates it when absent and caches the path.
 * The count, trim, oldest-file, read and delete helpers hold fileLock, so listing, sorting and
 * deleting from the sender thread do not interleave. Files are ordered by a numeric id parsed from
 * between the first two underscores of each name, smallest first. migrateLegacyDirs moves files
 * out of an older per-process folder into the shared one.
 */
package envelope;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import core.AppContext;
import crash.ErrorReporter;

public final class EnvelopeFiles {
    /**
     * Set lazily by getEnvelopeDir from the first context it receives and never reset here.
     */
    public static String envelopeDirPath;
    public static final Object cacheLock = new Object();
    /**
     * Guards file-system access in this class; Java monitors are reentrant, so a method holding it
     * can still call getEnvelopeDir, which takes it again.
     */
    public static final Object fileLock = new Object();

    /**
     * Returns true when the file is already gone, when delete succeeds, and also when an exception
     * is caught, so callers treat an error as a removal; only a false result from File.delete
     * gives false.
     */
    public static boolean deleteFile(File file) {
        Context context = AppContext.context;
        synchronized (fileLock) {
            try {
                if (!file.exists()) {
                    return true;
                }
                return file.delete();
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
                return true;
            }
        }
    }

    /**
     * Maps the whole file read-only and copies it into an array sized to the channel length; an
     * IOException is reported and then rethrown to the caller.
     */
    public static byte[] readBytes(String filePath) throws IOException {
        Context context = AppContext.context;
        synchronized (fileLock) {
            FileChannel fileChannel = null;
            try {
                fileChannel = new RandomAccessFile(filePath, "r").getChannel();
                MappedByteBuffer map = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size()).load();
                System.out.println(map.isLoaded());
                byte[] result = new byte[(int) fileChannel.size()];
                // An empty file maps to zero remaining bytes, so the copy is skipped and an empty
                // array is returned.
                if (map.remaining() > 0) {
                    map.get(result, 0, map.remaining());
                }
                return result;
            } catch (IOException ioException) {
                ErrorReporter.report(context, ioException);
                throw ioException;
            } finally {
                try {
                    fileChannel.close();
                } catch (Throwable t) {
                    ErrorReporter.report(context, t);
                }
            }
        }
    }

    /**
     * Takes the text between the first and second underscore: "log_1700_x" gives start 4, end 8
     * and id "1700". With no second underscore, end is -1, substring throws, and "" is returned
     * after reporting; a null or empty name also gives "".
     */
    public static String parseEnvelopeId(String fileName) {
        Context context = AppContext.context;
        String id = "";
        if (!TextUtils.isEmpty(fileName)) {
            int start = fileName.indexOf('_') + 1;
            int end = fileName.indexOf('_', start);
            try {
                id = fileName.substring(start, end);
            } catch (IndexOutOfBoundsException e) {
                ErrorReporter.report(context, e);
            }
        }
        return id;
    }

    /**
     * Returns the process name whose pid matches the current one, or "" when the list is null or
     * empty, nothing matches, or the lookup throws.
     */
    public static String getProcessName(Context context) {
        String name = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                if (list != null && list.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == pid) {
                            name = info.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            ErrorReporter.report(context.getApplicationContext(), ex);
        }
        return name;
    }

    /**
     * Counts every entry in the envelope folder, subfolders included; a null context, a missing
     * folder, a null listing or an exception all give 0.
     */
    public static int countEnvelopes(Context context) {
        if (context != null) {
            try {
                File dir = new File(getEnvelopeDir(context));
                synchronized (fileLock) {
                    if (dir.isDirectory()) {
                        String[] fileNames = dir.list();
                        if (fileNames != null) {
                            return fileNames.length;
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        }
        return 0;
    }

    /**
     * Keeps at most 100 files: after sorting by id ascending it deletes the first length - 100
     * entries, the smallest ids, so 107 files lose their first 7.
     */
    public static void trimEnvelopes(Context context) {
        File dir = new File(getEnvelopeDir(context));
        synchronized (fileLock) {
            File[] fileList = dir.listFiles();
            if (fileList != null && fileList.length > 100) {
                Arrays.sort(fileList, new Comparator() {
                    @Override
                    public final int compare(Object obj1, Object obj2) {
                        String name1 = ((File) obj1).getName();
                        String name2 = ((File) obj2).getName();
                        String id1 = parseEnvelopeId(name1);
                        String id2 = parseEnvelopeId(name2);
                        int result = 1;
                        // Only when both ids are non-empty and parse as numbers can the result be
                        // 0 or -1; every other pair compares as 1.
                        if (!TextUtils.isEmpty(id1) && TextUtils.isEmpty(id2) == false) {
                            try {
                                long diff = Long.valueOf(id1) - Long.valueOf(id2);
                                if (diff <= 0) {
                                    result = diff == 0 ? 0 : -1;
                                }
                            } catch (NumberFormatException e) {
                                ErrorReporter.report(context, e);
                            }
                        }
                        return result;
                    }
                });
                if (fileList.length > 100) {
                    try {
                        for (int i = 0; i < fileList.length - 100; i++) {
                            fileList[i].delete();
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(context, t);
                    }
                }
            }
        }
    }

    /**
     * Returns the file with the smallest parsed id after sorting, or null when the context is null
     * or the folder lists nothing.
     */
    public static File findOldestEnvelope(Context context) {
        if (context == null) {
            return null;
        }
        File dir = new File(getEnvelopeDir(context));
        synchronized (fileLock) {
            File oldest = null;
            File[] fileList = dir.listFiles();
            if (fileList != null && fileList.length != 0) {
                Arrays.sort(fileList, new Comparator() {
                    @Override
                    public final int compare(Object obj1, Object obj2) {
                        String name1 = ((File) obj1).getName();
                        String name2 = ((File) obj2).getName();
                        String id1 = parseEnvelopeId(name1);
                        String id2 = parseEnvelopeId(name2);
                        int result = 1;
                        // Same ordering rule as in trimEnvelopes, so index 0 ends up holding the
                        // smallest id.
                        if (!TextUtils.isEmpty(id1) && TextUtils.isEmpty(id2) == false) {
                            try {
                                long diff = Long.valueOf(id1) - Long.valueOf(id2);
                                if (diff <= 0) {
                                    result = diff == 0 ? 0 : -1;
                                }
                            } catch (NumberFormatException e) {
                                ErrorReporter.report(context, e);
                            }
                        }
                        return result;
                    }
                });
                oldest = fileList[0];
            }
            return oldest;
        }
    }

    /**
     * Moves files from filesDir/.<process folder name> into the shared envelope folder and then
     * removes the old folder; the fallback name "envelope" means no process entry was found and
     * ends the method early.
     */
    public static void migrateLegacyDirs(Context context) {
        if (context == null) {
            return;
        }
        try {
            String processDirName = getProcessDirName(context);
            if (!TextUtils.isEmpty(processDirName)) {
                if (processDirName.equals("envelope")) {
                    return;
                }
                // For a process named "app:push" the old folder is the files directory plus
                // "/.app_push".
                String oldDir = context.getFilesDir().getAbsolutePath() + "/." + processDirName;
                File oldLogDir = new File(oldDir);
                if (!oldLogDir.exists()) {
                    return;
                }
                File[] logFiles = oldLogDir.listFiles();
                if (logFiles != null && logFiles.length != 0) {
                    try {
                        String newDir = getEnvelopeDir(context);
                        for (int i = 0; i < logFiles.length; i++) {
                            // renameTo results are not checked, and File.delete removes only an
                            // empty directory, so a folder whose files did not move stays in
                            // place.
                            logFiles[i].renameTo(new File(newDir + "/" + logFiles[i].getName()));
                        }
                        if (oldLogDir.isDirectory()) {
                            oldLogDir.delete();
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(context, t);
                    }
                    return;
                }
                // An old folder with no files is removed directly.
                try {
                    if (oldLogDir.isDirectory()) {
                        oldLogDir.delete();
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(context, t);
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
    }

    /**
     * Maps the current pid to its process name with every ':' replaced by '_'; returns "envelope"
     * when the list is null, empty or has no matching pid.
     */
    public static String getProcessDirName(Context context) {
        String name = "envelope";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null) {
                return name;
            }
            if (list.size() == 0) {
                return name;
            }
            try {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == android.os.Process.myPid()) {
                        return info.processName.replace(':', '_');
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        }
        return name;
    }

    /**
     * Builds filesDir + "/.envelope" once and creates the folder if absent, then returns the
     * cached path even when mkdir fails; the path stays null if the first attempt threw before
     * assignment.
     */
    public static String getEnvelopeDir(Context context) {
        synchronized (fileLock) {
            try {
                if (envelopeDirPath == null) {
                    envelopeDirPath = context.getFilesDir().getAbsolutePath() + "/.envelope";
                }
                File dir = new File(envelopeDirPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
            } catch (Throwable e) {
                ErrorReporter.report(context, e);
            }
            return envelopeDirPath;
        }
    }
}
