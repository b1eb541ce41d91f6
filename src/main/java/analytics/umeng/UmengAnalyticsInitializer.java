/*
 * Initializes the analytics stack and its optional companion SDKs from a Bundle carrying an app
 * key and a channel, then switches debug logging on. A missing key falls back to the manifest, and
 * a missing channel falls back to the manifest and then to "Unknown"; both resolved values are
 * persisted through ConfigStore. The core statistics module starts first. Push, share,
 * error-analysis, common and visual modules are reached only by reflection, so each is skipped
 * silently when its class or method is absent or throws. Steps that need the key run only when one
 * was found, and a separate block then forces debug mode on in whichever SDKs are present.
 */
package analytics.umeng;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.agent.AgentLog;
import analytics.AnalyticsInitializer;
import app.config.UmengCommon;
import app.config.UmengConfigure;
import app.errors.ErrorCodes;
import app.logging.UmengLog;
import app.stats.AnalyticsCore;
import app.store.ConfigStore;
import app.tags.LogTags;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UmengAnalyticsInitializer implements AnalyticsInitializer {
    @Override
    public final void initialize(final Context context, final Bundle bundle) {
        Log.d("UmengAnalyticsApi", "umeng initialize");
        // Either value may be missing from the bundle, in which case getString returns null;
        // TextUtils.isEmpty treats null as empty, so the manifest fallbacks below take over.
        String appKey = bundle.getString("PARAM_STR_UMENG_APPKEY");
        String channel = bundle.getString("PARAM_STR_UMENG_APPCHANNEL");
        try {
            if (UmengConfigure.logEnabled) {
                Log.i("UMConfigure", "common version is 1.5.3");
                Log.i("UMConfigure", "common type is 0");
            }
            // Stores and module inits below receive the application context rather than the
            // caller's context, which may be an Activity; only the visual-mode calls further down
            // pass the original context.
            final Context applicationContext = context.getApplicationContext();
            if (UmengConfigure.logEnabled) {
                final String manifestAppKey = ConfigStore.getManifestAppKey(applicationContext);
                // Warns only when both keys are set and differ, filling the @ and # placeholders
                // with the bundle key and the manifest key, in that order. The bundle key wins
                // because the fallback below fires only when it is empty.
                if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(manifestAppKey) && !appKey.equals(manifestAppKey)) {
                    UmengLog.logFormatted("请注意：您init接口中设置的AppKey是@，manifest中设置的AppKey是#，init接口设置的AppKey会覆盖manifest中设置的AppKey", 3, "", new String[] { "@", "#" }, new String[] { appKey, manifestAppKey });
                }
            }
            // The key is taken from the bundle first and then from the manifest; it can still be
            // empty afterwards, a case handled by the error report further down.
            if (TextUtils.isEmpty(appKey)) {
                appKey = ConfigStore.getManifestAppKey(applicationContext);
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ConfigStore.getManifestChannel(applicationContext);
            }
            // Last fallback, so saveChannel always gets a non-empty value; for example, with no
            // channel in the bundle or the manifest, "Unknown" is stored.
            if (TextUtils.isEmpty(channel)) {
                channel = "Unknown";
            }
            ConfigStore.saveChannel(applicationContext, channel);
            if (UmengConfigure.logEnabled) {
                Log.i("UMConfigure", "channel is " + channel);
            }
            UmengConfigure.preInit();
            try {
                // Any failure here, including a missing init method, is swallowed so the remaining
                // modules still get their turn.
                final Method coreInit = AnalyticsCore.class.getDeclaredMethod("init", Context.class);
                if (coreInit != null) {
                    coreInit.setAccessible(true);
                    coreInit.invoke(AnalyticsCore.class, applicationContext);
                    if (UmengConfigure.logEnabled) {
                        UmengLog.logInfo("统计SDK初始化成功");
                    }
                }
            }
            catch (final Exception ex) {}
            try {
                // The push SDK is optional: if its class is absent, ClassNotFoundException is
                // caught and this step is skipped. Its singleton from getInstance receives the
                // resolved key, which may still be empty at this point.
                final Class<?> pushAgentClass = Class.forName("com.umeng.message.PushAgent");
                final Method getInstance = pushAgentClass.getDeclaredMethod("getInstance", Context.class);
                if (getInstance != null) {
                    final Object pushAgent = getInstance.invoke(pushAgentClass, applicationContext);
                    if (pushAgent != null) {
                        final Method setAppkey = pushAgentClass.getDeclaredMethod("setAppkey", String.class);
                        if (setAppkey != null) {
                            setAppkey.setAccessible(true);
                            setAppkey.invoke(pushAgent, appKey);
                            if (UmengConfigure.logEnabled) {
                                UmengLog.logInfo("PUSH AppKey设置成功");
                            }
                        }
                    }
                }
            }
            catch (final Exception ex) {}
            try {
                // The singleton is looked up again inside a separate try, so a failure while
                // setting the key does not stop the channel from being set.
                final Class<?> pushAgentClass = Class.forName("com.umeng.message.PushAgent");
                final Method getInstance = pushAgentClass.getDeclaredMethod("getInstance", Context.class);
                if (getInstance != null) {
                    final Object pushAgent = getInstance.invoke(pushAgentClass, applicationContext);
                    if (pushAgent != null) {
                        final Method setMessageChannel = pushAgentClass.getDeclaredMethod("setMessageChannel", String.class);
                        if (setMessageChannel != null) {
                            setMessageChannel.setAccessible(true);
                            setMessageChannel.invoke(pushAgent, channel);
                            if (UmengConfigure.logEnabled) {
                                UmengLog.logInfo("PUSH Channel设置成功");
                            }
                        }
                    }
                }
            }
            catch (final Exception ex) {}
            try {
                // A null result from loadClass skips both share steps. If APPKEY is static,
                // Field.set ignores its first argument; otherwise the write throws, its own catch
                // swallows the error, and init is still attempted.
                final Class<?> loadClass = UmengConfigure.loadClass("com.umeng.socialize.UMShareAPI");
                if (loadClass != null) {
                    try {
                        loadClass.getField("APPKEY").set("APPKEY", appKey);
                    }
                    catch (final Exception ex) {}
                }
                if (loadClass != null) {
                    final Method shareInit = loadClass.getDeclaredMethod("init", Context.class, String.class);
                    if (shareInit != null) {
                        shareInit.setAccessible(true);
                        shareInit.invoke(loadClass, applicationContext, appKey);
                        if (UmengConfigure.logEnabled) {
                            UmengLog.logInfo("Share AppKey设置成功");
                        }
                    }
                }
            }
            catch (final Throwable t) {}
            // An empty key stops the key-dependent path: only an error code is reported, initState
            // is not set, and the error, common and visual modules are not started.
            if (TextUtils.isEmpty(appKey)) {
                if (UmengConfigure.logEnabled) {
                    UmengLog.reportError(ErrorCodes.EMPTY_APPKEY, 0, null, null);
                }
            }
            else {
                // The key is saved first and then compared with the last recorded key. On a
                // change, the last key is overwritten, and a notice is logged only if a previous
                // key existed. Example: a stored last key "A" with new key "B" logs and stores
                // "B"; a first run with key "A" stores it silently.
                ConfigStore.saveAppKey(applicationContext, appKey);
                final String lastAppKey = ConfigStore.getLastAppKey(applicationContext);
                if (!TextUtils.isEmpty(appKey) && !appKey.equals(lastAppKey)) {
                    if (!TextUtils.isEmpty(lastAppKey) && UmengConfigure.logEnabled) {
                        UmengLog.logInfo("AppKey改变!!!");
                    }
                    ConfigStore.saveLastAppKey(applicationContext, appKey);
                }
                if (UmengConfigure.logEnabled) {
                    // The printed last key is the value read before this run's update, so after a
                    // change it shows the previous key.
                    Log.i("UMConfigure", "current appkey is " + appKey + ", last appkey is " + lastAppKey);
                }
                // initState becomes 1 only on this non-empty-key path, before the remaining
                // modules start.
                LogTags.initState = 1;
                // No push secret is configured, so this branch never runs.
                final String pushSecret = null;
                if (!TextUtils.isEmpty(pushSecret)) {
                    if (UmengConfigure.logEnabled) {
                        Log.i("UMConfigure", "push secret is null");
                    }
                    try {
                        final Class<?> pushAgentClass = Class.forName("com.umeng.message.PushAgent");
                        final Method getInstance = pushAgentClass.getDeclaredMethod("getInstance", Context.class);
                        if (getInstance != null) {
                            getInstance.setAccessible(true);
                            final Object pushAgent = getInstance.invoke(pushAgentClass, applicationContext);
                            if (pushAgent != null) {
                                final Method setSecret = pushAgentClass.getDeclaredMethod("setSecret", String.class);
                                if (setSecret != null) {
                                    setSecret.setAccessible(true);
                                    setSecret.invoke(pushAgent, pushSecret);
                                    if (UmengConfigure.logEnabled) {
                                        UmengLog.logInfo("PUSH Secret设置成功");
                                    }
                                }
                            }
                        }
                    }
                    catch (final Throwable t) {}
                }
                try {
                    // Optional error-analysis SDK, invoked statically; any Throwable is dropped so
                    // the later steps still run.
                    final Class<?> errorClass = Class.forName("com.umeng.error.UMError");
                    final Method errorInit = errorClass.getDeclaredMethod("init", Context.class);
                    if (errorInit != null) {
                        errorInit.setAccessible(true);
                        errorInit.invoke(errorClass, applicationContext);
                        if (UmengConfigure.logEnabled) {
                            UmengLog.logInfo("错误分析SDK初始化成功");
                        }
                    }
                }
                catch (final Throwable t) {}
                try {
                    // Common module init runs after error analysis, and its failures are ignored.
                    final Method commonInit = UmengCommon.class.getDeclaredMethod("init", Context.class);
                    if (commonInit != null) {
                        commonInit.setAccessible(true);
                        commonInit.invoke(UmengCommon.class, applicationContext);
                    }
                }
                catch (final Throwable t) {}
                try {
                    // Two visual-mode paths: the agent that takes the key, and, only when that
                    // class is missing, an older helper that takes just the context. Both pass the
                    // caller's context and are invoked statically with a null receiver. Any other
                    // failure, such as a missing method, skips both.
                    final Method method = Class.forName("com.umeng.visual.UMVisualAgent").getMethod("init", Context.class, String.class);
                    if (!TextUtils.isEmpty(appKey)) {
                        method.invoke(null, context, appKey);
                    }
                    else {
                        final String[] tags = LogTags.tags;
                    }
                }
                catch (final ClassNotFoundException ex) {
                    try {
                        Class.forName("com.umeng.analytics.vismode.event.VisualHelper").getMethod("init", Context.class).invoke(null, context);
                    }
                    catch (final Exception ex2) {}
                }
                catch (final Throwable t) {}
                // Waits until no other thread holds the configuration lock.
                synchronized (UmengConfigure.lock) {
                }
            }
        }
        catch (final Throwable t) {
            // A throwable escaping the steps above is only logged, and only when logging is on;
            // the debug block below still runs because it has its own try.
            if (UmengConfigure.logEnabled) {
                Log.e("UMConfigure", "init e is " + t);
            }
        }
        try {
            // From here on, logging and agent debug output are on whatever the earlier setting
            // was, so every later logEnabled check in this method passes.
            UmengConfigure.logEnabled = true;
            AgentLog.debug = true;
            final Class<?> pushAgentClass = UmengConfigure.loadClass("com.umeng.message.PushAgent");
            Object pushAgent = null;
            if (pushAgentClass != null) {
                Constructor<?> declaredConstructor = null;
                try {
                    // Unlike the earlier steps, a new push agent is built through its no-argument
                    // constructor, made accessible in case it is private, rather than fetched
                    // through getInstance. Any failure leaves pushAgent null.
                    declaredConstructor = pushAgentClass.getDeclaredConstructor();
                }
                catch (final NoSuchMethodException ex) {}
                if (declaredConstructor != null) {
                    declaredConstructor.setAccessible(true);
                    try {
                        pushAgent = declaredConstructor.newInstance();
                    }
                    catch (IllegalArgumentException | InstantiationException | IllegalAccessException | InvocationTargetException ex) {}
                }
            }
            Method setDebugMode = null;
            final Class[] parameterTypes = { boolean.class };
            if (pushAgentClass != null) {
                try {
                    setDebugMode = pushAgentClass.getDeclaredMethod("setDebugMode", parameterTypes);
                }
                catch (final NoSuchMethodException ex) {}
                if (setDebugMode != null) {
                    setDebugMode.setAccessible(true);
                }
            }
            final Object[] args = { Boolean.TRUE };
            // setDebugMode(true) runs only when both the method and an instance were obtained;
            // invocation errors are swallowed.
            if (setDebugMode != null && pushAgent != null) {
                try {
                    setDebugMode.invoke(pushAgent, args);
                }
                catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {}
            }
            // A missing share Config class ends the method early. Otherwise DEBUG is set to true,
            // with the same static-field rule for set's first argument as for APPKEY above.
            final Class<?> configClass = UmengConfigure.loadClass("com.umeng.socialize.Config");
            if (configClass == null) {
                return;
            }
            try {
                configClass.getField("DEBUG").set("DEBUG", Boolean.TRUE);
            }
            catch (final Exception ex) {}
        }
        catch (final Throwable t) {
            // logEnabled was already set to true at the top of this block, so any failure here is
            // logged.
            if (UmengConfigure.logEnabled) {
                Log.e("UMConfigure", "set log enabled e is " + t);
            }
        }
    }
}
