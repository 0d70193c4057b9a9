/*
 * Binds a row holding a photo view with a title and subtitle. The root stays a plain View, so bind
 * never casts it. It only requires the three children to exist with their declared classes, and
 * fails on the first that is absent.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoTextBinding4 {

    private final View root;

    public final PhotoView photoView;

    public final TextView subtitleText;

    public final TextView titleText;

    private PhotoTextBinding4(View rootView, PhotoView photoView,
            TextView subtitleText, TextView titleText) {
        this.root = rootView;
        this.photoView = photoView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public View getRoot() {
        return root;
    }

    public static PhotoTextBinding4 bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296825;
            // PhotoView and TextView here come from the app's view package, not the framework. A
            // framework view under the same ID would fail the assignment with ClassCastException.
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131297596;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297597;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is passed uncast, so this binding accepts whatever view class the layout
            // uses as its root.
            return new PhotoTextBinding4(rootView, photoView, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
