/*
 * Binds an icon and a text view under a LinearLayout root. It looks up the icon first, then the
 * text, and throws a NullPointerException with the resource name of the first one it cannot find.
 * The constructor copies each view into all of its alias fields, so every text name holds one
 * object and both icon names hold another.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconTextBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconView icon;

    @NonNull
    public final TextView text;
    /** The screens' names for text. */
    public final TextView tvError;
    public final TextView title;
    public final TextView titleText;
    /** The screens' name for icon. */
    public final IconView iconView;

    /**
     * Private, so bind is the only source of instances, and every field it fills is non-null.
     */
    private IconTextBinding(@NonNull LinearLayout rootView, @NonNull IconView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.tvError = text;
        this.title = text;
        this.titleText = text;
        this.iconView = icon;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull View rootView) {
        int id;

        // These two ids have the same values that ButtonIconTextBinding uses for its icon and its
        // text.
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

        // A root that is not this LinearLayout type fails with ClassCastException here, after both
        // lookups have succeeded.
        return new IconTextBinding((LinearLayout) rootView, icon, text);
    }
}
