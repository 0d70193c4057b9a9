/*
 * Binds the photo_detail layout, from inflate or from an existing root, into seven typed child
 * references. bind checks actionButton, photoContainer, image, photoScrollView, photoTitle,
 * subtitleLabel and label in that order. The first null breaks out of the labeled block with id
 * still set to that ID, and the code after the block throws with its resource name. The root is
 * cast and the binding built only when all seven children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoDetailBinding {
    private final RoundedConstraintLayout rootView;

    /**
     * The project Button type, not android.widget.Button.
     */
    public final Button actionButton;

    public final ConstraintLayout container;

    /**
     * Filled from R.id.image, which must resolve to a PhotoView. A different view type under that
     * ID fails at the assignment with ClassCastException rather than returning null.
     */
    public final PhotoView photo;

    public final ScrollView scrollView;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Filled from R.id.label, so the field name and the ID differ.
     */
    public final TextView description;

    private PhotoDetailBinding(RoundedConstraintLayout rootView, Button actionButton,
            ConstraintLayout container, PhotoView photo, ScrollView scrollView, TextView title,
            TextView subtitle, TextView description) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.container = container;
        this.photo = photo;
        this.scrollView = scrollView;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root. A parent, when given, is still used
        // for layout params, and addView attaches the root only on request.
        View root = inflater.inflate(R.layout.photo_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.photoContainer;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.image;
            PhotoView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photoScrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.photoTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitleLabel;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all seven children were found.
            id = R.id.label;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            return new PhotoDetailBinding((RoundedConstraintLayout) rootView, actionButton, container, photo,
                    scrollView, title, subtitle, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
