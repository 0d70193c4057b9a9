/*
 * Binds an existing ConstraintLayout root that holds an image, a RecyclerView and a label, using
 * the platform TextView and the AppCompat image view. bind requires all three children in the
 * order image, imageList, label. There is no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ImageListBinding2 {
    private final ConstraintLayout rootView;

    public final AppCompatImageView image;

    /**
     * Found under R.id.imageList, while the field is named list.
     */
    public final RecyclerView list;

    public final TextView label;

    private ImageListBinding2(ConstraintLayout rootView, AppCompatImageView image,
            RecyclerView list, TextView label) {
        this.rootView = rootView;
        this.image = image;
        this.list = list;
        this.label = label;
    }

    @NonNull
    public static ImageListBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup sets id before searching, so whichever lookup fails leaves its own ID for
        // the error path after the block.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException, and only
            // after all three children were found.
            return new ImageListBinding2((ConstraintLayout) rootView, image, list, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
