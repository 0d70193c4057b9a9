/*
 * Wraps a FrameLayout row that holds an icon, a rounded container and a text view, each found by
 * id under the given root. bind fails with the resource name of the first missing child. The
 * container is exposed twice, as containerLayout and as rlContent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class IconItemBinding {
    private final FrameLayout rootView;

    public final RoundedLinearLayout containerLayout;

    public final IconView iconView;

    public final TextView textView;

    /** The container under the name the post selection row reads. */
    public final RoundedLinearLayout rlContent;

    private IconItemBinding(@NonNull FrameLayout rootView, @NonNull IconView iconView,
            @NonNull RoundedLinearLayout containerLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.textView = textView;
        // rlContent points at the same instance as containerLayout, so changes made through either
        // name affect one view.
        this.rlContent = containerLayout;
    }

    /**
     * bind is this class's only factory, so callers must supply a root that is already inflated.
     */
    @NonNull
    public static IconItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296849;
            IconView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131297262;
            RoundedLinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = 2131297754;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all three children are found. Any other
            // root type throws a ClassCastException here.
            return new IconItemBinding((FrameLayout) rootView, iconView, containerLayout,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
