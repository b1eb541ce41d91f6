// Stand-in for the Umeng SDK's internal-info scheduler (Umeng is not served).
package schedule;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's internal-info scheduler: one per process, holding its task.
 */
public final class SenderScheduler {
    public static SenderScheduler instance;
    public final SendTask task;

    public SenderScheduler(Context context) {
        this.task = new SendTask(context);
    }
}
