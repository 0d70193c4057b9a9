/*
 * Holds typed references to a badge row: a rounded root layout containing an icon, three text
 * views and a dot. The static bind method looks up each child by resource ID in a fixed order and
 * stops at the first one it cannot find. It builds the holder only after all five lookups succeed.
 * Callers then read the public fields, and getRoot or getRootView return the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class BadgeItemBinding {
    @NonNull
    public final DotView dotView;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public RoundedConstraintLayout getRootView() {
        return this.rootView;
    }

    private BadgeItemBinding(@NonNull RoundedConstraintLayout roundedConstraintLayout, @NonNull IconView iconView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull DotView dotView) {
        this.rootView = roundedConstraintLayout;
        this.iconView = iconView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
        this.dotView = dotView;
    }

    /**
     * Returns the same field as getRootView, so either accessor gives the root.
     */
    @NonNull
    public RoundedConstraintLayout getRoot() {
      return rootView;
    }

    public static BadgeItemBinding bind(@NonNull View view) {
        // i holds the ID of the lookup being tried, so the throw below names the first missing
        // child. For example, if the icon is found but the next text view is not, i still holds
        // that text view's ID.
        int i = 2131296832;
        IconView iconView = ViewBindings.findChildViewById(view,  i);
        if (iconView != null) {
            i = 2131297749;
            TextView textView = ViewBindings.findChildViewById(view,  i);
            if (textView != null) {
                i = 2131297761;
                TextView textView2 = ViewBindings.findChildViewById(view,  i);
                if (textView2 != null) {
                    i = 2131297773;
                    TextView textView3 = ViewBindings.findChildViewById(view,  i);
                    if (textView3 != null) {
                        i = 2131297958;
                        DotView dotView = ViewBindings.findChildViewById(view,  i);
                        if (dotView != null) {
                            // The root is cast rather than looked up, so a root of another class
                            // fails here with ClassCastException.
                            return new BadgeItemBinding((RoundedConstraintLayout) view, iconView, textView, textView2, textView3, dotView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its readable package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
