/*
 * Gives typed access to a scrolling form built from the edit_form layout: an input field, an icon,
 * a photo and five text views, with the ScrollView as root. inflate creates the layout and hands
 * its root to bind. bind looks up every required child and throws on the first that is missing.
 * The result is an immutable holder whose public fields point straight at views owned by the
 * inflated hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class EditFormBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView noteView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final PhotoView photo;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final IconView icon;

    /**
     * Holds the EditText found under edit_input; the constructor stores its inputField parameter
     * here.
     */
    @NonNull
    public final EditText etVerificationCode;

    /**
     * Refers to the same object that getRoot returns, because bind passes the root cast to
     * ScrollView for both parameters.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Parameters come in lookup order, which differs from field order, so arguments must be
     * matched by name when this call changes.
     */
    private EditFormBinding(@NonNull ScrollView rootView, @NonNull EditText inputField,
            @NonNull IconView icon, @NonNull PhotoView photo, @NonNull ScrollView scrollView,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView valueView, @NonNull TextView detailView,
            @NonNull TextView footerView, @NonNull TextView noteView) {
        this.rootView = rootView;
        this.noteView = noteView;
        this.footerView = footerView;
        this.detailView = detailView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.photo = photo;
        this.titleView = titleView;
        this.icon = icon;
        this.etVerificationCode = inputField;
        this.scrollView = scrollView;
    }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

    /**
     * The inflater is always told not to attach, so it returns the layout's own root rather than
     * parent. The root is added to parent only when attachToParent is true, which requires a
     * non-null parent.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any of the nine required ids makes this call throw, so inflate never
        // returns a partly filled holder.
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.edit_input;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.icon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.photo;
            PhotoView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // The root is cast between lookups. A root that is not a ScrollView throws
            // ClassCastException here, before the later ids are checked, even if one of them is
            // missing.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.form_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.form_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.value_view;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.detail_view;
            TextView detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            // footerView is bound to the view whose id is title.
            id = R.id.title;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.note_view;
            TextView noteView = ViewBindings.findChildViewById(rootView, id);
            if (noteView == null) {
                break missingId;
            }

            return new EditFormBinding(scrollView, inputField, icon, photo, scrollView, titleView,
                    subtitleView, valueView, detailView, footerView, noteView);
        }
        // Only the first failing id is reported. If form_subtitle and note_view are both absent,
        // the message names form_subtitle, because the search stops there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
