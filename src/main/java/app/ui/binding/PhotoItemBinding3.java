/*
 * Binds a photo item laid out in a RoundedLinearLayout: one PhotoView and four text views named
 * title, subtitle, caption and footer. inflate creates the layout from a fixed resource, attaches
 * it if asked, and hands it to bind. bind resolves the five children in order and throws on the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding3 {
    private final RoundedLinearLayout rootView;

    public final TextView captionView;

    public final TextView footerView;

    public final PhotoView photoView;

    public final TextView subtitleView;

    public final TextView titleView;

    private PhotoItemBinding3(@NonNull RoundedLinearLayout rootView,
            @NonNull PhotoView photoView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView captionView,
            @NonNull TextView footerView) {
        this.rootView = rootView;
        this.photoView = photoView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.footerView = footerView;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * returned binding's root is then already a child of parent.
     */
    @NonNull
    public static PhotoItemBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the inflater returns the new root rather than the
        // parent, which is the view bind needs.
        View root = inflater.inflate(2131493036, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run top to bottom. If both the caption and footer views are absent, the error
     * names the caption id because it is checked first.
     */
    @NonNull
    public static PhotoItemBinding3 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296832;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131297515;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297750;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131297754;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131297761;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // This line is reached only when all five lookups returned views. The cast to
            // RoundedLinearLayout is the last check.
            return new PhotoItemBinding3((RoundedLinearLayout) rootView, photoView, titleView,
                    subtitleView, captionView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
