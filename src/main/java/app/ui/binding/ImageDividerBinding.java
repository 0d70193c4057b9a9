/*
 * Binds the photo image and a divider found under a caller-supplied root, failing with the id of
 * the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;

public final class ImageDividerBinding {
    private final View rootView;

    /**
     * Found by the id photo, not by an id matching the field name; whatever view has that id must
     * be an AppCompatImageView, or bind throws ClassCastException.
     */
    public final AppCompatImageView imageView;

    /**
     * Held as plain View, so any view with the image_divider id passes.
     */
    public final View divider;

    private ImageDividerBinding(View rootView, AppCompatImageView imageView, View divider) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.divider = divider;
    }

    public static ImageDividerBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.photo;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.photo);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.image_divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.image_divider);
            if (divider == null) {
                break missingId;
            }

            return new ImageDividerBinding(rootView, imageView, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
