/*
 * Loads a drawable resource through ResourceBitmapLoader, with the theme applied via a
 * ContextThemeWrapper, and falls back to ResourcesCompat with the given or context theme when that
 * path is off or fails.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import resources.ResourceBitmapLoader;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ResourceDrawableLoader {
    public static volatile boolean enabled = true;

    public static Drawable loadDrawable(Context context, Context context2, int i, Resources.Theme theme) {
        try {
            if (enabled) {
                return ResourceBitmapLoader.load(theme != null ? new ContextThemeWrapper(context2, theme) : context2, i);
            }
        } catch (NoClassDefFoundError e) {
            // Switches the shared loader path off for every later call, which then go straight to
            // the fallback.
            enabled = false;
        } catch (IllegalStateException e2) {
            // For a resource context from another package the drawable comes from ContextCompat;
            // for the same package the exception is rethrown.
            if (!context.getPackageName().equals(context2.getPackageName())) {
                return ContextCompat.getDrawable(context2, i);
            }
            throw e2;
        } catch (Resources.NotFoundException e3) {
            // fall back to the themed resource lookup below
        }
        if (theme == null) {
            theme = context2.getTheme();
        }
        return ResourcesCompat.getDrawable(context2.getResources(), i, theme);
    }
}
