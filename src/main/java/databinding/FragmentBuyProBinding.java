package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds the views of the purchase screen (fragment_buy_pro) that BuyProFragment keeps.
 */
public final class FragmentBuyProBinding {
    public final ConstraintLayout root;

    public final AppCompatImageButton btnClose;

    public final Button btnContinue;

    public final TextView btnPolicy;

    public final TextView btnRestore;

    public final TextView btnTerms;

    /** The plan buttons are its children, in the order of the plans. */
    public final MaterialButtonToggleGroup radioGroupPlans;

    public final TextView titlePro;

    /** The plan buttons again, under the name the continue button's listener reads. */
    public final MaterialButtonToggleGroup planGroup;

    public FragmentBuyProBinding(ConstraintLayout root, AppCompatImageButton btnClose, Button btnContinue, TextView btnPolicy, TextView btnRestore, TextView btnTerms, MaterialButtonToggleGroup radioGroupPlans, TextView titlePro) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnPolicy = btnPolicy;
        this.btnRestore = btnRestore;
        this.btnTerms = btnTerms;
        this.radioGroupPlans = radioGroupPlans;
        this.titlePro = titlePro;
        this.planGroup = radioGroupPlans;
    }
}
