/*
 * Binds the scroll_content layout, whose RoundedLinearLayout root also serves as the container
 * field. bind finds the content LinearLayout, casts the root, and then finds the ScrollView. A
 * missing child throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding2 {
    private final RoundedLinearLayout rootView;

    /**
     * The platform android.widget.LinearLayout, found under R.id.content.
     */
    public final LinearLayout content;

    /**
     * The same object as the root, since bind assigns the cast root here rather than a looked-up
     * child.
     */
    public final RoundedLinearLayout container;

    public final ScrollView scrollView;

    private ScrollContentBinding2(RoundedLinearLayout rootView, LinearLayout content,
            RoundedLinearLayout container, ScrollView scrollView) {
        this.rootView = rootView;
        this.content = content;
        this.container = container;
        this.scrollView = scrollView;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView attaches the root when asked, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.scroll_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContentBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // This cast sits between the two lookups. If content is found but the root is not a
            // RoundedLinearLayout, ClassCastException is thrown before scrollView is checked.
            RoundedLinearLayout container = (RoundedLinearLayout) rootView;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            return new ScrollContentBinding2((RoundedLinearLayout) rootView, content,
                    container, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
