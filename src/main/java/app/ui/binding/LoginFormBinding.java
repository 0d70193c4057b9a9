/*
 * Gives typed access to the login_form layout: a submit button, a Material text input with its
 * layout, a photo and two text views inside a ScrollView root. inflate creates the view tree
 * without attaching and then calls bind. bind verifies each required id in turn before building
 * the holder. The holder keeps the root privately and exposes the children as final public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Taken from the view with id submit_button; it must be the app's Button class for the lookup
     * to return it without a ClassCastException.
     */
    @NonNull
    public final Button submitButton;

    /**
     * The editable field, found under input_field, while inputLayout is the Material wrapper found
     * under input_layout.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final PhotoView photo;

    /**
     * The same object as the private root, because bind uses the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    private LoginFormBinding(@NonNull ScrollView rootView, @NonNull Button submitButton,
            @NonNull TextInputEditText inputField, @NonNull PhotoView photo,
            @NonNull ScrollView scrollView, @NonNull TextInputLayout inputLayout,
            @NonNull TextView titleView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.photo = photo;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching. This call returns the layout's root
        // even when parent is non-null, and parent is used only for layout parameters.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        // When attachToParent is true, parent must be non-null, because the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The button is checked first. A layout without it throws naming submit_button, and
            // none of the remaining ids is examined.
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.input_field;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.photo;
            PhotoView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // The cast happens after three successful lookups; a root that is not a ScrollView
            // throws ClassCastException here rather than reporting any later missing id.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The final lookup. Only when message_view is also present does control reach the
            // constructor.
            id = R.id.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            return new LoginFormBinding((ScrollView) rootView, submitButton, inputField, photo,
                    scrollView, inputLayout, titleView, messageView);
        }
        // The message carries the full resource name of the first missing view, which ends in
        // id/title_view when the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
