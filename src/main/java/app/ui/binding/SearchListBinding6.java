/*
 * Binds a RoundedLinearLayout panel with a title, a SearchView and a RecyclerView for results, and
 * can inflate that panel from a fixed layout resource. inflate creates the root without attaching
 * it, adds it to the parent on request, then passes it to bind. bind resolves the three children
 * in order or throws a NullPointerException naming the first missing ID. getRoot returns the cast
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.search.SearchView;

public final class SearchListBinding6 {
    private final RoundedLinearLayout rootView;

    public final TextView title;
    public final SearchView searchView;
    public final RecyclerView resultsList;

    private SearchListBinding6(RoundedLinearLayout rootView, TextView title, SearchView searchView, RecyclerView resultsList) {
        this.rootView = rootView;
        this.title = title;
        this.searchView = searchView;
        this.resultsList = resultsList;
    }

    /**
     * For example, if the title is found but the search view is not, the message names the search
     * view's ID and the results list is never searched.
     */
    public static SearchListBinding6 bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296425;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = 2131296553;
                SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                if (searchView != null) {
                    id = 2131297292;
                    RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
                    if (resultsList != null) {
                        return new SearchListBinding6((RoundedLinearLayout) rootView, title, searchView, resultsList);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build layout parameters from
     * parent while leaving the add to this method. When attachToParent is true, parent must not be
     * null.
     */
    public static SearchListBinding6 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492985, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RoundedLinearLayout getRoot() {
        return rootView;
    }
}
