/*
 * Shows the settings screen: an outer fragment with a toolbar hosts ThemePreferenceFragment in a
 * child container, and that fragment builds its preference tree from the pr_preference XML.
 * onCreatePreferences makes SettingsPreferenceModel the manager's data store, then inflates and
 * attaches the tree, optionally narrows it to a sub-screen by key, and installs it. Its
 * onViewCreated then ties the night-mode choices to the model and hides the ads-privacy entry. The
 * outer fragment adds the child only when no fragment with its tag exists yet.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.y_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceAccess;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.material.appbar.MaterialToolbar;

import app.profile.listeners.KeyValuePair;
import app.profile.listeners.PreferenceClickListener;
import app.profile.listeners.SettingsPreferenceModel;

import app.ui.binding.AppBarBinding;

import observers.StateSwitchRunnable;
import viewmodel.FragmentViewModelLookup;

public class PrPreferenceFragment extends Fragment {

    public static final int initialIndex = 0;

    public AppBarBinding binding;

    /**
     * Preference list placed in the outer fragment's container under the tag preference_content.
     */
    public static class ThemePreferenceFragment extends PreferenceFragmentCompat {

        public static final int initialIndex = 0;

        public SettingsPreferenceModel viewModel;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String str) {
         // 1. 获取一个 ViewModel 实例
            SettingsPreferenceModel viewModel = FragmentViewModelLookup.of(this, getArguments()).get(SettingsPreferenceModel.class);

            // 2. 用这个 ViewModel 作为 PreferenceDataStore (偏好设置数据源)
            getPreferenceManager().setPreferenceDataStore(new a0.t1_2(viewModel));

            // The data store is set before the XML is inflated and attached, so the preferences
            // attached below already find it on the manager when they read their initial values.
            this.viewModel = (SettingsPreferenceModel) viewModel;

            Log.d("PrPreferenceFragment", "preferenceModel:" + this.viewModel);

            PreferenceManager manager = getPreferenceManager();
            if (manager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();

            // 创建解析器
            y2.e_2 inflater = new y2.e_2(context, manager);

            // 读取 pr_preference.xml 文件
            XmlResourceParser parser = context.getResources()
                    .getXml(com.valtelin.client.cartoon.profile.cn.R
                            .xml.pr_preference);

            PreferenceGroup root;
            // The parser is closed in finally, so it is released even when inflation throws; the
            // exception still propagates.
            try {
                // 核心解析步骤：将 XML 变为 Java 树形菜单对象
                root = inflater.c(parser);
            } finally {
                // 无论是否解析成功，读完文件必须关闭
                parser.close();
            }

            // 3. 把 Preference 和 PreferenceManager 连接在一起
            PreferenceAccess.attach(root, manager);

            // 如果有正在排队的写入任务，立刻执行并保存
            SharedPreferences.Editor editor = PreferenceAccess.editor(manager);
            if (editor != null) {
                editor.apply();
            }

            // 解析完成

            // 4. 查找子项跳转逻辑
            Preference preference = root;
            // A non-null key narrows the shown tree to that sub-screen, and null shows the whole
            // root. The cast assumes the root is a PreferenceScreen, so with another root type a
            // key fails with ClassCastException before the key check. A key that names a plain
            // preference throws IllegalArgumentException.
            if (str != null) {
                // 在整棵树里查找 key 为传入 str 的那个子项
                preference = ((PreferenceScreen) root).findPreference(str);
                // 该 key 对应的必须是 PreferenceScreen
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");
                }
            }

            PreferenceScreen newScreen = (PreferenceScreen) preference;
            PreferenceGroup oldScreen = manager.getPreferenceScreen();

            // 5. 将解析出来的菜单同步显示到屏幕上
            if (newScreen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.onDetached(); // 清理上一级残留内容
                }
                if (newScreen != null) {
                    // 如果初始化已完成，通知系统刷新一下屏幕
                    setPreferenceScreen(newScreen); // 更新为我们解析好的新内容
                }
            }
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            super.onViewCreated(view, bundle);
            // Pairs each mode value with its label by position: -1 with follow system, 2 with
            // force night and 1 with force light. The two arrays must keep the same length and
            // order.
            KeyValuePair onChangeListener = new KeyValuePair(new Integer[]{Integer.valueOf(-1), Integer.valueOf(2), Integer.valueOf(1)}, new String[]{getString(com.valtelin.client.cartoon.profile.cn.R.string.item_mode_follow_system), getString(com.valtelin.client.cartoon.profile.cn.R.string.item_mode_force_night), getString(com.valtelin.client.cartoon.profile.cn.R.string.item_mode_force_light)});
            // The observer is registered with the view lifecycle owner, so it stops with this
            // view.
            viewModel.observeReady(getViewLifecycleOwner(), new StateSwitchRunnable(this, 2, onChangeListener));
            // The entry is hidden, not removed, and only if the XML defines it; a missing key
            // leaves nothing to hide.
            Preference preference = findPreference(getString(com.valtelin.client.cartoon.profile.cn.R.string.key_ads_privacy));
            if (preference != null) {
                preference.setVisible(false);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 加载偏好设置页面的布局模板
        View inflate = layoutInflater.inflate(com.valtelin.client.cartoon.profile.cn.R.layout.fragment_pr_preference, viewGroup, false);

        // 检查 btn_pro 按钮是否存在
        Button button = (Button) y_2.q(inflate, com.valtelin.client.cartoon.profile.cn.R.id.btn_pro);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                    .getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.btn_pro)));
        }

        // 绑定 Fragment 容器，偏好设置页面会嵌入其中
        FragmentContainerView fragmentContainerView = (FragmentContainerView) y_2.q(inflate, com.valtelin.client.cartoon.profile.cn.R.id.fragment_container);
        if (fragmentContainerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                    .getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.fragment_container)));
        }

        // 绑定顶部导航栏
        MaterialToolbar materialToolbar = (MaterialToolbar) y_2.q(inflate, com.valtelin.client.cartoon.profile.cn.R.id.toolbar);
        if (materialToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources()
                    .getResourceName(com.valtelin.client.cartoon.profile.cn.R.id.toolbar)));
        }

        // 使用 ViewBinding 封装界面元素
        binding = new AppBarBinding((CoordinatorLayout) inflate, materialToolbar);

        // 初始化子页面加载器
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();

        // After recreation the child manager restores its fragments itself, so the tag check keeps
        // a second preference fragment from being added on top of the restored one. commit is
        // asynchronous, so the child is added after onCreateView returns and not during it.
        if (childFragmentManager.findFragmentByTag("preference_content") == null) {
            // 开启一个“事务”，准备往容器里放东西
            androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

            // 把 ThemePreferenceFragment 放入容器
            fragmentTransaction.add(com.valtelin.client.cartoon.profile.cn.R.id.fragment_container, ThemePreferenceFragment.class, new Bundle(), "preference_content");

            // 提交事务，页面开始显示
            fragmentTransaction.commit();
        }

        // 返回根布局，系统将其显示在屏幕上
        return binding.root;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The binding exists here because onCreateView always runs before onViewCreated.
        binding.toolbar.setNavigationOnClickListener(new PreferenceClickListener(0, this));
    }
}
