/*
 * Binds a photo tile with two images, three text views and a status dot, keeping the root as a
 * plain View. bind looks up the six children in a fixed order and throws naming the first one
 * absent. Because the root is never cast, any view class can serve as root as long as the children
 * are found under it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoGridBinding {
    /**
     * Declared as plain View, so getRoot offers no layout-specific methods, and bind accepts any
     * root type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DotView statusDot;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final PhotoView imageFirst;

    @NonNull
    public final PhotoView imageSecond;

    /**
     * The parameter order matches bind's lookup order; field declaration order is different, so
     * arguments must follow this signature.
     */
    private PhotoGridBinding(@NonNull View rootView, @NonNull PhotoView imageFirst,
            @NonNull PhotoView imageSecond, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView captionView,
            @NonNull DotView statusDot) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.statusDot = statusDot;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoGridBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The first image is checked first; if it is missing, id keeps image_first and the
            // exception names it.
            id = R.id.image_first;
            PhotoView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.image_second;
            PhotoView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.photo_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.caption_view;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            // The last lookup; a dot of another class under status_dot throws ClassCastException
            // from the assignment instead of the missing-view exception.
            id = R.id.status_dot;
            DotView statusDot = ViewBindings.findChildViewById(rootView, id);
            if (statusDot == null) {
                break missingId;
            }

            // The root goes in uncast, so this line cannot throw on the root's type.
            return new PhotoGridBinding(rootView, imageFirst, imageSecond, titleView, subtitleView,
                    captionView, statusDot);
        }
        // Only the first failing id reaches the message; the ids after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
