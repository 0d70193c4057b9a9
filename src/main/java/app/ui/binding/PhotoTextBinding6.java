/*
 * Binds a custom ConstraintLayout holding a PhotoView and a text view found by ID, and keeps the
 * root privately with no accessor.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoTextBinding6 {
    private final ConstraintLayout root;
    public final PhotoView photo;
    public final TextView text;

    private PhotoTextBinding6(ConstraintLayout constraintLayout, PhotoView photoView, TextView textView) {
        this.root = constraintLayout;
        this.photo = photoView;
        this.text = textView;
    }

    /**
     * Lookups run photo, then text; i holds the ID being looked up, so the exception names
     * whichever is missing first, and the root is cast only after both are found.
     */
    public static PhotoTextBinding6 bind(View view) {
        int i = 2131296831;
        PhotoView photoView = ViewBindings.findChildViewById(view, i);
        if (photoView != null) {
            i = 2131297761;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new PhotoTextBinding6((ConstraintLayout) view, photoView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
