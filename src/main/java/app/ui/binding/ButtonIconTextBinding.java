/*
 * Binds a button, an icon and a text view found under a RoundedConstraintLayout root and exposes
 * them as final fields. Each of the icon and text views is also published under a second field
 * name. The constructor fills both names from the same argument, so icon and ivIcon always hold
 * one object, and so do text and tvText.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.NoAnimationConnectButton;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class ButtonIconTextBinding {

    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final NoAnimationConnectButton button;

    @NonNull
    public final IconView icon;
    /** The screens' name for icon. */
    public final IconView ivIcon;

    @NonNull
    public final TextView text;
    /** The screens' name for text. */
    public final TextView tvText;

    /**
     * Private, so only bind creates instances, and only after every lookup has succeeded.
     */
    private ButtonIconTextBinding(@NonNull RoundedConstraintLayout rootView,
                                  @NonNull NoAnimationConnectButton button,
                                  @NonNull IconView icon,
                                  @NonNull TextView text) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        // Each alias is set from the same parameter as its main field and is final, so the two can
        // never point at different views.
        this.ivIcon = icon;
        this.text = text;
        this.tvText = text;
    }

    @NonNull
    public static ButtonIconTextBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in this order. The first view that ViewBindings.findChildViewById returns null for throws
        // NullPointerException with its resource name.
        id = 2131296407;
        NoAnimationConnectButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            // The message carries the resource name rather than the raw id. If the id cannot be
            // resolved, getResourceName throws first.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131296830;
        IconView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297754;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a RoundedConstraintLayout makes this cast throw ClassCastException
        // after all children have been found.
        return new ButtonIconTextBinding((RoundedConstraintLayout) rootView, button, icon, text);
    }
}
