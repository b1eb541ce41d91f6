// Stand-in for Tencent Bugly's upgrade-module download record (the upgrade module is not served).
package app.download;

import java.io.File;

/**
 * Stand-in for the crash reporter's upgrade-module download: where a package came from, where it is
 * saved, how much of it is there, its MD5 and when it was fetched.
 */
public final class DownloadRecord {
    public final String url;
    public final File file;
    public long savedLength;
    public long totalLength;
    public String md5;
    public long downloadTime;

    public DownloadRecord(String url, File file) {
        this.url = url;
        this.file = file;
    }
}
