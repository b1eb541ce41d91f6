/*
 * RecyclerView adapter over the fragment's themeApps list. Each item shows the app's icon with
 * rounded corners and its name, and the whole row is clickable. onCreateViewHolder inflates and
 * checks the row views, and onBindViewHolder fills them for the app at each position.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;

import items.ThemeAppItemBinding;

import transform.CornerRadiusTransformation;

import app.profile.listeners.ThemeAppClickListener;

import util.DensityUtil;

public final class ThemeAppsAdapter
        extends RecyclerView.Adapter {

    public final PrThemeAppsFragment fragment;
    public final Context context;

    @Override
    public final int getItemCount() {
        // Reads the fragment's list on each call, so the count follows that list.
        return fragment.themeApps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PrThemeAppsFragment.ThemeAppViewHolder holder = (PrThemeAppsFragment.ThemeAppViewHolder) viewHolder;
        final ThemeApp app = fragment.themeApps.get(position);

        // The corner radius is 15 dp converted to pixels for this context.
        final int radius = DensityUtil.dpToPx(context, 15);
        ((RequestBuilder) Glide.with((ConstraintLayout) holder.binding.root)
                .load(app.getIconUrl())
                .transform(new CornerRadiusTransformation(radius)))
                .into((AppCompatImageView) holder.binding.appIcon);
        ((TextView) holder.binding.appName).setText(app.getName());
        ((ConstraintLayout) holder.binding.root).setOnClickListener(new ThemeAppClickListener(this, 0, app));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup recyclerView,
            int viewType) {
        // The row is inflated against the RecyclerView without attaching it, because the
        // RecyclerView attaches item views itself.
        final View itemView = fragment.getLayoutInflater().inflate(R.layout.item_theme_app,
                recyclerView, false);
        // id is updated before each check, so the exception names the first of app_icon or
        // app_name that came back null.
        int id = R.id.app_icon;
        AppCompatImageView appIcon = (AppCompatImageView) y_2.q(itemView, R.id.app_icon);
        if (appIcon != null) {
            id = R.id.app_name;
            TextView appName = (TextView) y_2.q(itemView, R.id.app_name);
            if (appName != null) {
                ThemeAppItemBinding binding = new ThemeAppItemBinding((ConstraintLayout) itemView, appIcon, appName);
                return new PrThemeAppsFragment.ThemeAppViewHolder(binding);
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ThemeAppsAdapter(PrThemeAppsFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }
}
