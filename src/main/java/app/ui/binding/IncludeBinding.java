/*
 * Binds a layout whose LinearLayout root holds an included sub-layout and a divider. bind finds
 * the included view, hands its children to ProfileHeaderBinding2.bind, then finds the divider. A
 * failure inside the included layout therefore surfaces before the divider is checked.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;

public final class IncludeBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ProfileHeaderBinding2 include;

    private IncludeBinding(@NonNull LinearLayout rootView, @NonNull ProfileHeaderBinding2 include, @NonNull View divider) {
        this.rootView = rootView;
        this.include = include;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        int id;

        id = 2131296952;
        View viewInclude = ViewBindings.findChildViewById(rootView, id);
        if (viewInclude == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Any exception from the nested bind propagates unchanged, and the divider is then never
        // looked up.
        ProfileHeaderBinding2 include = ProfileHeaderBinding2.bind(viewInclude);

        // The divider is searched under the outer root, not inside the included view.
        id = 2131297923;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new IncludeBinding((LinearLayout) rootView, include, divider);
    }
}
