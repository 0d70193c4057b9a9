/*
 * Binds a rounded card layout containing a rounded frame, two IconViews and a text view. bind
 * fetches the four children by ID in constructor order and returns the binding when every one is
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing ID. The root has no getter.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedCardBinding2 {
    private final RoundedConstraintLayout root;
    public final RoundedFrameLayout frame;
    public final IconView primaryIcon;
    public final IconView secondaryIcon;
    public final TextView shortLabel;

    private RoundedCardBinding2(RoundedConstraintLayout roundedConstraintLayout, RoundedFrameLayout roundedFrameLayout, IconView iconView, IconView iconView2, TextView textView) {
        this.root = roundedConstraintLayout;
        this.frame = roundedFrameLayout;
        this.primaryIcon = iconView;
        this.secondaryIcon = iconView2;
        this.shortLabel = textView;
    }

    /**
     * Each step sets i before its lookup; if the second icon is missing, i holds that icon's ID
     * even though the frame and first icon were already found.
     */
    public static RoundedCardBinding2 bind(View view) {
        int i = 2131296672;
        RoundedFrameLayout roundedFrameLayout = ViewBindings.findChildViewById(view, i);
        if (roundedFrameLayout != null) {
            i = 2131296836;
            IconView iconView = ViewBindings.findChildViewById(view, i);
            if (iconView != null) {
                i = 2131296894;
                IconView iconView2 = ViewBindings.findChildViewById(view, i);
                if (iconView2 != null) {
                    i = 2131297761;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The root is cast to RoundedConstraintLayout only here, after all four
                        // children have been found, so a wrongly typed root fails with
                        // ClassCastException at this point.
                        return new RoundedCardBinding2((RoundedConstraintLayout) view, roundedFrameLayout, iconView, iconView2, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
