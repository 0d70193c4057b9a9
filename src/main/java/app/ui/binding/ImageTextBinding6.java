/*
 * Binds an existing android.widget.LinearLayout root that contains an AppCompat image and a
 * platform TextView. bind requires image and then text, and throws a NullPointerException naming
 * the first one it does not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding6 {
    /**
     * Typed as the platform LinearLayout, unlike the bindings in this package that use the
     * project's own layout classes.
     */
    private final LinearLayout rootView;

    public final AppCompatImageView image;

    public final TextView text;

    private ImageTextBinding6(LinearLayout rootView, AppCompatImageView image, TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding6 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Reached only when image was found, so a missing text child is then the ID reported.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ImageTextBinding6((LinearLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
