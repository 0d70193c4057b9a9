/*
 * Binds a rounded card holding a PhotoView and a text view; bind finds both by ID and throws a
 * NullPointerException naming the first one missing, and getRoot returns the card cast from the
 * root view.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoCardBinding3 {
    private final RoundedConstraintLayout root;
    public final PhotoView photo;
    public final TextView title;

    private PhotoCardBinding3(RoundedConstraintLayout roundedConstraintLayout, PhotoView photoView, TextView textView) {
        this.root = roundedConstraintLayout;
        this.photo = photoView;
        this.title = textView;
    }

    /**
     * If the photo is missing, the message names the first ID, because the text view's ID is
     * assigned to i only once the photo has been found.
     */
    public static PhotoCardBinding3 bind(View view) {
        int i = 2131296832;
        PhotoView photoView = ViewBindings.findChildViewById(view, i);
        if (photoView != null) {
            i = 2131297761;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new PhotoCardBinding3((RoundedConstraintLayout) view, photoView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public RoundedConstraintLayout getRoot() {
        return this.root;
    }
}
