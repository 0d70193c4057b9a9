/*
 * Looks up an icon and a text view by their R.id constants under a ConstraintLayout root, and
 * keeps both with the root, which is exposed as rootView and as container.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a garbage reminder row: an icon and a text in a ConstraintLayout. The root view is the
 * container.
 */
public final class ImageTextItemBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView text;

    private ImageTextItemBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // The root is cast before either lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new ImageTextItemBinding(container, container, icon, text);
            }
        }
        // Reached when either lookup returns null; id holds R.id.text only if the icon was found,
        // so the message always names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
