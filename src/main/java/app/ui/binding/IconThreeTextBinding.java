/*
 * Binds an icon and three text views under a root that is kept as a plain View, so the root can be
 * of any view type. bind finds the icon, then the first, second and third texts by id. It stops
 * with a NullPointerException that names the first view it cannot find, and the holder it returns
 * has only final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconThreeTextBinding {

    /**
     * Typed as View rather than a layout class, so bind applies no cast to the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final IconView icon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Private, so an instance exists only after bind has found all four children.
     */
    private IconThreeTextBinding(@NonNull View rootView,
                                 @NonNull IconView icon,
                                 @NonNull TextView firstText,
                                 @NonNull TextView secondText,
                                 @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static IconThreeTextBinding bind(@NonNull View rootView) {
        int id;

        // Each lookup is checked before the next one starts, so only the first view that is not
        // found is ever reported, and the ones after it are not searched.
        id = 2131296794;
        IconView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297528;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297529;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297530;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed in without a cast, so the only failures in bind come from the lookups
        // above.
        return new IconThreeTextBinding(rootView, icon, firstText, secondText, thirdText);
    }
}
