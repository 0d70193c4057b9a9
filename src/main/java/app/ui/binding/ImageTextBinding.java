/*
 * Binds a row whose root is a RoundedConstraintLayout to its image, two text views and a
 * separator. bind finds imageView, subtitleView, captionView and separatorView by id, while
 * contentLayout is the root itself, so getRoot and contentLayout return the same object. The image
 * is also exposed under a second field that points to the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
    private final RoundedConstraintLayout rootView;

    public final AppCompatImageView imageView;
    /** The screens' name for imageView. */
    public final AppCompatImageView ivImage;
    /**
     * contentLayout is never looked up by id; it always holds the root view.
     */
    public final RoundedConstraintLayout contentLayout;
    /**
     * subtitleView is the platform TextView while captionView is the imported TextView type, so
     * each id must hold a view of the matching class or its assignment in bind throws
     * ClassCastException.
     */
    public final TextView subtitleView;
    public final com.evtevan.v2.core.ui.views.TextView captionView;
    public final View separatorView;

    private ImageTextBinding(
            RoundedConstraintLayout rootView,
            AppCompatImageView imageView,
            RoundedConstraintLayout contentLayout,
            TextView subtitleView,
            com.evtevan.v2.core.ui.views.TextView captionView,
            View separatorView) {
        this.rootView = rootView;
        this.imageView = imageView;
        // Both fields refer to one view, so a change made through either one is seen through the
        // other.
        this.ivImage = imageView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.separatorView = separatorView;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        rootView: {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                // Casting the root here, before subtitleView is searched, means a root of another
                // class fails with ClassCastException even when later children are missing.
                RoundedConstraintLayout contentLayout = (RoundedConstraintLayout) rootView;
                id = R.id.subtitleView;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    id = R.id.captionView;
                    com.evtevan.v2.core.ui.views.TextView captionView = ViewBindings.findChildViewById(rootView, id);
                    if (captionView != null) {
                        id = R.id.separatorView;
                        View separatorView = ViewBindings.findChildViewById(rootView, id);
                        if (separatorView != null) {
                            return new ImageTextBinding((RoundedConstraintLayout) rootView, imageView, contentLayout, subtitleView, captionView, separatorView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
