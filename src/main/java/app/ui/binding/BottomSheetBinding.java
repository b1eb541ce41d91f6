/*
 * Holds the requesting screen's views as final fields set once in the constructor, plus four alias
 * fields that point at three of the same view objects so the animations can read them by their own
 * names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.profile.view.PartialImageView;

/**
 * Holds the views of the requesting screen (fragment_requesting2), all set once.
 */
public final class BottomSheetBinding {
    public final ConstraintLayout root;

    public final View bg;

    public final FrameLayout bgGroup;

    public final AppCompatImageView bgImage;

    public final Button btnRetry;

    public final CardView cardView;

    public final PartialImageView image;

    public final ProgressBar progress;

    public final View scanLine;

    public final TextView textDesc;

    public final TextView textProgress;

    // The same views under the names that the scan animation and the result animation read.
    public final PartialImageView revealView;
    public final View indicatorView;
    public final FrameLayout imageContainer;
    public final PartialImageView previewImage;

    /**
     * Stores the views as given; nothing is checked, so a null argument leaves its field and any
     * alias of it null.
     */
    public BottomSheetBinding(ConstraintLayout root, View bg, FrameLayout bgGroup, AppCompatImageView bgImage, Button btnRetry, CardView cardView, PartialImageView image, ProgressBar progress, View scanLine, TextView textDesc, TextView textProgress) {
        this.root = root;
        this.bg = bg;
        this.bgGroup = bgGroup;
        this.bgImage = bgImage;
        this.btnRetry = btnRetry;
        this.cardView = cardView;
        this.image = image;
        this.progress = progress;
        this.scanLine = scanLine;
        this.textDesc = textDesc;
        this.textProgress = textProgress;
        // revealView and previewImage both alias image, so the two animations work on one
        // PartialImageView.
        this.revealView = image;
        this.indicatorView = scanLine;
        // imageContainer aliases the bgGroup FrameLayout, and indicatorView aliases scanLine.
        this.imageContainer = bgGroup;
        this.previewImage = image;
    }
}
