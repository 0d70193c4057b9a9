/*
 * Holds typed references to a checkable row: a checkbox inside a rounded frame, an icon, and title
 * and subtitle text under a constraint-layout root. bind searches the root for each child by ID in
 * a fixed order and gives up at the first one it cannot find. Only then does it hand all five
 * views, plus the cast root, to the private constructor. The only accessor besides the public
 * fields is getRootView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding2 {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final RoundedFrameLayout checkboxContainer;
    @NonNull
    public final IconView iconView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private CheckableItemBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull RoundedFrameLayout roundedFrameLayout, @NonNull IconView iconView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.checkBox = checkBox;
        this.checkboxContainer = roundedFrameLayout;
        this.iconView = iconView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @NonNull
    public static CheckableItemBinding2 bind(@NonNull View view) {
        // Each lookup overwrites i before searching. When the nested checks fall through, i
        // therefore names the child that was not found.
        int i = 2131296436;
        // findChildViewById is generic, so assigning its result to a typed local inserts a cast.
        // If the layout holds a view of another class under this ID, that cast throws
        // ClassCastException instead of the missing-view exception.
        CheckBox checkBox = ViewBindings.findChildViewById(view,  i);
        if (checkBox != null) {
            i = 2131296672;
            RoundedFrameLayout roundedFrameLayout = ViewBindings.findChildViewById(view,  i);
            if (roundedFrameLayout != null) {
                i = 2131296830;
                IconView iconView = ViewBindings.findChildViewById(view,  i);
                if (iconView != null) {
                    i = 2131297534;
                    TextView textView = ViewBindings.findChildViewById(view,  i);
                    if (textView != null) {
                        i = 2131297761;
                        TextView textView2 = ViewBindings.findChildViewById(view,  i);
                        if (textView2 != null) {
                            // The root is cast only after every child is found. A missing child is
                            // therefore reported before a wrong root class would be.
                            return new CheckableItemBinding2((ConstraintLayout) view, checkBox, roundedFrameLayout, iconView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
