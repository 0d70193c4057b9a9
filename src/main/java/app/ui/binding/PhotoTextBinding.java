/*
 * Binds a photo view and two text views under a ConstraintLayout root and exposes them as final
 * fields. bind looks them up in the order photo, firstText, secondText. It throws a
 * NullPointerException with the resource name of the first one it cannot find, and casts the root
 * to ConstraintLayout last.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class PhotoTextBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final PhotoView photo;

    @NonNull
    public final TextView secondText;

    private PhotoTextBinding(@NonNull ConstraintLayout rootView,
                             @NonNull PhotoView photo,
                             @NonNull TextView firstText,
                             @NonNull TextView secondText) {
        this.rootView = rootView;
        this.photo = photo;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoTextBinding bind(@NonNull View rootView) {
        int id;

        // IconTextBinding uses this same id value for its icon. Here the result is assigned to a
        // PhotoView, so the view at this id must be a PhotoView, or the assignment throws
        // ClassCastException.
        id = 2131296830;
        PhotoView photo = ViewBindings.findChildViewById(rootView, id);
        if (photo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297750;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297761;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // getRoot later returns this cast root, the same object that was passed to bind.
        return new PhotoTextBinding((ConstraintLayout) rootView, photo, firstText, secondText);
    }
}
