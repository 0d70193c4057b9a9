/*
 * Binds a ConstraintLayout root to its image and text children; the root serves both as rootView
 * and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;

public final class ImageTextBinding2 {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind casts the root once and passes it for both constructor
     * arguments.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageView imageView;

    public final TextView textView;

    private ImageTextBinding2(ConstraintLayout rootView, ConstraintLayout contentLayout,
            AppCompatImageView imageView, TextView textView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * The root is cast first, before any id is set, so a root of another type fails with
     * ClassCastException rather than a missing-id error. After that, image and then text_view are
     * searched under the root, and the first one absent is named in the thrown
     * NullPointerException.
     */
    public static ImageTextBinding2 bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
            if (textView == null) {
                break missingId;
            }

            return new ImageTextBinding2(contentLayout, contentLayout, imageView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
