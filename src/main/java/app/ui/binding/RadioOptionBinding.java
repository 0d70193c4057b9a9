/*
 * Binds a row built from two AppCompatImageViews, an AppCompatRadioButton and six custom TextViews
 * under a RoundedConstraintLayout root. bind looks the nine children up one after another and
 * stops at the first absent one to throw a NullPointerException with its resource name. Otherwise
 * it builds the binding, whose getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RadioOptionBinding {
    private final RoundedConstraintLayout root;

    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final AppCompatRadioButton radioButton;
    /**
     * TextView here is the imported custom class, so the layout's text views must be that class or
     * a subclass for the typed lookups to succeed.
     */
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView detailText;
    public final TextView captionText;
    public final TextView statusText;
    public final TextView valueText;

    private RadioOptionBinding(
            RoundedConstraintLayout root,
            AppCompatImageView startIcon,
            AppCompatImageView endIcon,
            AppCompatRadioButton radioButton,
            TextView primaryText,
            TextView secondaryText,
            TextView detailText,
            TextView captionText,
            TextView statusText,
            TextView valueText) {
        this.root = root;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.radioButton = radioButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.statusText = statusText;
        this.valueText = valueText;
    }

    /**
     * The chain checks startIcon, endIcon and radioButton, then the six TextViews. Since id is
     * reassigned after every lookup, a layout missing both endIcon and statusText reports endIcon,
     * because the chain stops there.
     */
    public static RadioOptionBinding bind(View rootView) {
        int id;
        AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, 2131296807);
        id = 2131296807;

        if (startIcon != null) {
            AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, 2131296832);
            id = 2131296832;

            if (endIcon != null) {
                AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, 2131297239);
                id = 2131297239;

                if (radioButton != null) {
                    TextView primaryText = ViewBindings.findChildViewById(rootView, 2131297477);
                    id = 2131297477;

                    if (primaryText != null) {
                        TextView secondaryText = ViewBindings.findChildViewById(rootView, 2131297563);
                        id = 2131297563;

                        if (secondaryText != null) {
                            TextView detailText = ViewBindings.findChildViewById(rootView, 2131297592);
                            id = 2131297592;

                            if (detailText != null) {
                                TextView captionText = ViewBindings.findChildViewById(rootView, 2131297640);
                                id = 2131297640;

                                if (captionText != null) {
                                    TextView statusText = ViewBindings.findChildViewById(rootView, 2131297679);
                                    id = 2131297679;

                                    if (statusText != null) {
                                        // This ID is shared with the last lookup in DetailBinding,
                                        // FormBinding and ToggleRowBinding.
                                        TextView valueText = ViewBindings.findChildViewById(rootView, 2131297761);
                                        id = 2131297761;

                                        if (valueText != null) {
                                            // The cast requires the root to be a
                                            // RoundedConstraintLayout; a root of another class
                                            // throws ClassCastException even with all nine
                                            // children present.
                                            return new RadioOptionBinding(
                                                    (RoundedConstraintLayout) rootView,
                                                    startIcon,
                                                    endIcon,
                                                    radioButton,
                                                    primaryText,
                                                    secondaryText,
                                                    detailText,
                                                    captionText,
                                                    statusText,
                                                    valueText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message ends with the full resource name of id; getResourceName throws instead if id
        // is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object bind cast from its argument.
     */
    public RoundedConstraintLayout getRoot() {
        return root;
    }
}
