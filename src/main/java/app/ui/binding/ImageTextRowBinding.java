/*
 * Binds a LinearLayout row made of an image, a small image badge and a text label. bind resolves
 * the three children by ID in that order and throws a NullPointerException naming the first absent
 * one. Otherwise it casts the root and returns a holder whose getRoot gives that LinearLayout
 * back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.core.ui.views.CitiesImageView;

public final class ImageTextRowBinding {
    private final LinearLayout rootView;

    public final CitiesImageView image;
    public final AppCompatImageView badge;
    public final TextView label;

    private ImageTextRowBinding(LinearLayout rootView, CitiesImageView image, AppCompatImageView badge, TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.badge = badge;
        this.label = label;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout. A root of another type passes all three lookups and then
     * fails the cast with ClassCastException.
     */
    public static ImageTextRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296454;
            CitiesImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = 2131296775;
                AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
                if (badge != null) {
                    id = 2131297847;
                    TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        return new ImageTextRowBinding((LinearLayout) rootView, image, badge, label);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
