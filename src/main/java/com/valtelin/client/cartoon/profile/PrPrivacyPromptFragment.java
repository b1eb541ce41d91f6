/*
 * Shows a splash image while the settings model becomes ready, then, in initAndOpenThemeList,
 * starts the app's components and the crash reporter and navigates to the theme list. onCreate
 * looks the model up through the activity, and onCreateView passes this fragment and the parent
 * container to the readiness observer. The reporter is configured from the loaded app config: the
 * config label becomes the report channel, and the config key and debug flag go to the start call.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import app.camera2.CameraStateObserver;
import app.di.ComponentHolder;
import app.di.Providers;
import app.profile.listeners.SettingsPreferenceModel;
import app.ui.binding.PairProvider;

import crashreport.AgentLog;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.CrashModule;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.proguard.ap;
import com.tencent.bugly.proguard.o;
import com.tencent.bugly.proguard.p;
import sdk.SdkInfo;
import loader.ConfigLoader;
import settings.AppConfig;
import compat.SdkHelper;
import viewmodel.FragmentViewModelLookup;

public class PrPrivacyPromptFragment extends Fragment {

    public static final int initialIndex = 0;

    public PairProvider binding;
    public SettingsPreferenceModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped through the activity rather than through this fragment.
        viewModel = FragmentViewModelLookup.forActivity(requireActivity(), getArguments()).get(SettingsPreferenceModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(com.valtelin.client.cartoon.profile.cn.R.layout.fragment_pr_privacy_prompt, container, false);
        AppCompatImageView appCompatImageView = (AppCompatImageView) y_2.q(inflate, com.valtelin.client.cartoon.profile.cn.R.id.splash);
        if (appCompatImageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                    .getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.splash)));
        }
        binding = new PairProvider((FrameLayout) inflate, appCompatImageView);
        // Tied to the view lifecycle, and given the parent container passed to onCreateView.
        viewModel.observeReady(getViewLifecycleOwner(), new CameraStateObserver(this, 4, container));
        return (FrameLayout) binding.first;
    }

    // Initializes the crash reporter once, then opens the theme list.
    public final void initAndOpenThemeList() {
        Context context = getContext();
        // A detached fragment has no context; in that case nothing below runs, including
        // navigation.
        if (context != null) {
            Bundle bundle = new Bundle();
            ComponentHolder.getComponent().initializer.initialize(context, bundle);
            // The cast and the getClass() call throw if the loader returns another type or null,
            // before any reporter setup.
            AppConfig config = (AppConfig) ConfigLoader.get();
            config.getClass();
            BuglyStrategy crashParams = new BuglyStrategy();
            // The strategy gets a report delay of 100, includes user info, and sends the config
            // label as its channel.
            synchronized (crashParams) {
                crashParams.setAppReportDelay(100L);
            }
            synchronized (crashParams) {
                crashParams.setEnableUserInfo(true);
            }
            String str = config.label;
            synchronized (crashParams) {
                crashParams.setAppChannel(str);
            }
            String str2 = config.appKey;
            boolean debug = config.debug;
            // The flag is set before the context is checked, so a null context only logs an error
            // and no later call in this process tries again. The class lock stops two callers from
            // both running the setup.
            synchronized (AgentLog.class) {
                if (!AgentLog.initialized) {
                    AgentLog.initialized = true;
                    AgentLog.appContext = ap.a(context);
                    if (AgentLog.appContext == null) {
                        Log.e("CrashReport", "init arg 'context' should not be null!");
                    } else {
                        o reportModule = CrashModule.getInstance();
                        reportModule.id = 1004;
                        List arrayList = p.b;
                        // Each module is added only if the list does not already contain it, and
                        // the check runs under the class lock, so repeated registration adds no
                        // duplicate.
                        synchronized (p.class) {
                            if (!p.b.contains(reportModule)) {
                                p.b.add(reportModule);
                            }
                        }
                        o reportModule2 = SdkInfo.module;
                        reportModule2.id = 1002;
                        reportModule2.version = "1.6.1";
                        reportModule2.versionKey = "G10";
                        synchronized (p.class) {
                            if (!p.b.contains(reportModule2)) {
                                p.b.add(reportModule2);
                            }
                        }
                        // Reports go to the crash-report server this app is configured with,
                        // never to the vendor's default one.
                        CrashReport.setServerUrl(context.getString(com.valtelin.client.cartoon.profile.cn.R.string.crash_report_server_url));
                        crashParams.setUploadProcess(false);
                        p.a(AgentLog.appContext, str2, debug, crashParams);
                    }
                }
            }
            String device = Build.DEVICE;
            int i = Build.VERSION.SDK_INT;
            Integer.toString(i);
            String baseOs = Build.VERSION.BASE_OS;
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                String abi = abis[0];
            }
            String model = Build.MODEL;
            // Runs only on API level 31 and above.
            if (i >= 31) {
                SdkHelper.prepare();
            }
            // Runs after the reporter setup, so with a valid context any failure from this point
            // on happens with the reporter already started.
            Providers.contextServiceValue.get(context).start();
            // navigate throws IllegalArgumentException when the action cannot be resolved from the
            // current destination, so this must run while this fragment's destination is still
            // current.
            NavHostFragment.findNavController(this)
                    .navigate(com.valtelin.client.cartoon.profile.cn.R.id.action_prompt_to_theme_list, null, null, null);
        }
    }
}
