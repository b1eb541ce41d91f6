// Stand-in for ActivityRecreator, an internal of androidx.core (package-private there) that the
// library doesn't expose (R8-minified o1.e_2); the R8-merged library branches of
// app.camera2.WorkerRunnable call it. Only the members they use, plainly.
package o1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What recreating an activity on API 26-27 needs from the framework, looked up by reflection:
 * ActivityThread (a), its field of the activity (b), the activity's token field (c), the stop
 * methods with 3 (d) or 2 (e) parameters, requestRelaunchActivity (f) and the main handler (g).
 * A lookup that fails leaves its member null.
 */
public final class e_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static final Class<?> a = find("android.app.ActivityThread");
    public static final Field b = field(Activity.class, "mMainThread");
    public static final Field c = field(Activity.class, "mToken");
    public static final Method d = method("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method e = method("performStopActivity", android.os.IBinder.class, boolean.class);
    public static final Method f = method("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class,
            java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
            android.content.res.Configuration.class, boolean.class, boolean.class);

    private e_2() {
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        if (a == null) {
            return null;
        }
        try {
            Method method = a.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Watches the activity being recreated: its token (e) is set while the recreation runs. */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        public Object e;
        public final Activity activity;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
