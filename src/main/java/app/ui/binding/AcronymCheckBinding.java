/*
 * Holds typed references to an acronym view, a check box and a text view inside a LinearLayout
 * root. bind finds each child by resource id with ViewBindings.findChildViewById and stops with a
 * NullPointerException at the first one that is absent. It then casts the given root to
 * LinearLayout and builds a holder whose fields are final.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;

public final class AcronymCheckBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AcronymView acronym;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView text;

    /**
     * Private, so instances come only from bind, after all three children have been found.
     */
    private AcronymCheckBinding(@NonNull LinearLayout rootView,
                                @NonNull AcronymView acronym,
                                @NonNull CheckBox checkBox,
                                @NonNull TextView text) {
        this.rootView = rootView;
        this.acronym = acronym;
        this.checkBox = checkBox;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcronymCheckBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run acronym, checkbox, then text. The first null from ViewBindings.findChildViewById throws
        // with that view's resource name.
        id = 2131296377;
        AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
        if (acronym == null) {
            // getResourceName turns the numeric id into its readable package:type/entry name for
            // the message. It throws Resources.NotFoundException instead if the root's Resources
            // do not know the id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131296437;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297761;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // If the root is not this LinearLayout type, the cast throws ClassCastException, even
        // after all three lookups have passed.
        return new AcronymCheckBinding((LinearLayout) rootView, acronym, checkBox, text);
    }
}
