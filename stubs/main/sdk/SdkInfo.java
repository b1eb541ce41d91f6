// Stand-in for Tencent Bugly's upgrade module (module 1002, not served): it only opens its local
// tables; upgrade checks need Bugly's server and are not rebuilt.
package sdk;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.proguard.o;

import app.event.EventDatabase;

/**
 * Stand-in for the crash reporter's upgrade module (module 1002, not served). Checking for app
 * upgrades needs the vendor's server and is not rebuilt; the module only opens its local tables,
 * which AnalyticsStore reads and writes.
 */
public final class SdkInfo {
    public static final UpgradeModule module = new UpgradeModule();

    public static final class UpgradeModule extends o {
        public boolean started;

        @Override
        public synchronized void init(Context context, boolean debug, BuglyStrategy strategy) {
            EventDatabase.init(context);
            started = true;
        }

        /** Its tables live in its own database, none in the crash reporter's. */
        @Override
        public String[] getTables() {
            return new String[0];
        }
    }
}
