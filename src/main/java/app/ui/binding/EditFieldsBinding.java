/*
 * Inflates or binds a layout that holds one EditText and four TextViews under a
 * RoundedConstraintLayout root. inflate builds the view tree from its layout resource, adds it to
 * a parent if asked, and hands it to bind. bind finds each child by id in turn and throws a
 * NullPointerException naming the first one it cannot find. The result holds final fields, and
 * getRoot returns the same root that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class EditFieldsBinding {

    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The parameters run first, second, third, fourth, while the fields are declared in
     * alphabetical order. All four are TextView, so swapped arguments would compile and put views
     * in the wrong fields.
     */
    private EditFieldsBinding(@NonNull RoundedConstraintLayout rootView,
                              @NonNull EditText editText,
                              @NonNull TextView firstText,
                              @NonNull TextView secondText,
                              @NonNull TextView thirdText,
                              @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.editText = editText;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params taken from the
        // parent but leaves attaching to the step below. With a null parent the root gets no
        // layout params derived from a parent.
        View root = inflater.inflate(2131492991, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is absent the exception escapes with the root
        // already added to parent.
        return EditFieldsBinding.bind(root);
    }

    @NonNull
    public static EditFieldsBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run editText, firstText, secondText, thirdText, fourthText. The first one not
        // found throws, and the rest are never looked up.
        id = 2131296630;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297796;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297803;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297822;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297888;
        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
        if (fourthText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new EditFieldsBinding((RoundedConstraintLayout) rootView, editText, firstText, secondText, thirdText, fourthText);
    }
}
