/*
 * Binds the recycler_list layout under a RoundedLinearLayout root, exposing two icons, a content
 * container, a RecyclerView and a label. Both inflate and bind end in the same lookup sequence:
 * leadingIcon, listContent, list, label, trailingIcon. A null at any step ends the sequence and
 * throws with that ID's name. Otherwise all five children and the cast root go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding6 {
    private final RoundedLinearLayout rootView;

    /**
     * Found under R.id.leadingIcon, and paired with trailingIcon, which has the same IconView
     * type.
     */
    public final IconView icon;

    /**
     * The project LinearLayout found under R.id.listContent.
     */
    public final LinearLayout content;

    public final RecyclerView list;

    public final TextView label;

    public final IconView trailingIcon;

    private RecyclerListBinding6(RoundedLinearLayout rootView, IconView icon, LinearLayout content,
            RecyclerView list, TextView label, IconView trailingIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.content = content;
        this.list = list;
        this.label = label;
        this.trailingIcon = trailingIcon;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is done by addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding6 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // With leadingIcon present and trailingIcon absent, four lookups succeed and id is
        // R.id.trailingIcon when the break reaches the error path.
        missingId: {
            id = R.id.leadingIcon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.listContent;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.trailingIcon;
            IconView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon == null) {
                break missingId;
            }

            // The root cast runs only after all five lookups pass, so a wrong root type shows up
            // as ClassCastException.
            return new RecyclerListBinding6((RoundedLinearLayout) rootView, icon, content, list, label,
                    trailingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
