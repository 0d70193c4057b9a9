/*
 * Holds typed references to the connect button, photo, title and subtitle found under a
 * ConstraintLayout root, so callers reach them without doing their own lookups. The constructor is
 * private and only bind calls it, with four non-null views. bind resolves every view once and
 * either returns a complete instance or throws, so no public field on a returned instance is null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.NoAnimationConnectButton;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class ConnectButtonBinding {
    private final ConstraintLayout rootView;

    public final NoAnimationConnectButton connectButton;

    public final PhotoView photo;

    public final TextView subtitleText;

    public final TextView titleText;

    private ConnectButtonBinding(ConstraintLayout rootView, NoAnimationConnectButton connectButton,
            PhotoView photo, TextView subtitleText, TextView titleText) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.photo = photo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID it
        // searched for, and reaching the return means all four views were found. Example: if photo
        // is absent, the button lookup succeeds and the photo lookup breaks with id equal to
        // R.id.photo, so the message names that resource.
        missingId: {
            id = R.id.connectButton;
            NoAnimationConnectButton connectButton = ViewBindings.findChildViewById(rootView, id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.photo;
            PhotoView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.connectSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.connectTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs only after all four children are found, so a missing child is reported
            // before a wrong root type, which fails with ClassCastException instead.
            return new ConnectButtonBinding((ConstraintLayout) rootView, connectButton, photo,
                    subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
