/*
 * Binds a LinearLayout header holding a SearchView, a FrameLayout container and a hint text. bind
 * finds the three by ID in that order and builds the holder only when all exist; the first missing
 * one is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.search.SearchView;

public final class SearchHeaderBinding {
    private final LinearLayout rootView;

    public final SearchView searchView;
    public final FrameLayout container;
    public final TextView hintText;

    private SearchHeaderBinding(LinearLayout rootView, SearchView searchView, FrameLayout container, TextView hintText) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.container = container;
        this.hintText = hintText;
    }

    /**
     * The root must be a LinearLayout, or the final cast throws ClassCastException. The search
     * view is checked first, so its ID is reported when every child is absent.
     */
    public static SearchHeaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296552;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView != null) {
                id = 2131296674;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = 2131297566;
                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                    if (hintText != null) {
                        return new SearchHeaderBinding((LinearLayout) rootView, searchView, container, hintText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
