/*
 * Binds a full search screen on a ConstraintLayout root. It holds a nested header binding, a
 * content FrameLayout, a back button, a filter bar with a chip group, a results list, a
 * SearchView, a toolbar and three texts. bind resolves eleven children in order, and it hands the
 * header view to FastScrollerBinding.bind within the same call. Both inflate overloads create the
 * root from one fixed layout, add it to the parent when asked and then bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.search.SearchView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class SearchScreenBinding4 {
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding object rather than a view, so the header's own children are reached
     * through it.
     */
    public final FastScrollerBinding header;
    public final FrameLayout content;
    public final AppCompatImageView backButton;
    public final LinearLayout filterBar;
    /**
     * chipGroup is the project's LinearLayout while filterBar is the platform one. Each declared
     * type decides the class its lookup result must have.
     */
    public final com.evtevan.v2.core.ui.views.LinearLayout chipGroup;
    public final RecyclerView resultsList;
    public final SearchView searchView;
    public final Toolbar toolbar;
    public final TextView emptyText;
    public final TextView countText;
    public final TextView statusText;

    private SearchScreenBinding4(ConstraintLayout rootView, FastScrollerBinding header, FrameLayout content, AppCompatImageView backButton,
            LinearLayout filterBar, com.evtevan.v2.core.ui.views.LinearLayout chipGroup, RecyclerView resultsList, SearchView searchView,
            Toolbar toolbar, TextView emptyText, TextView countText, TextView statusText) {
        this.rootView = rootView;
        this.header = header;
        this.content = content;
        this.backButton = backButton;
        this.filterBar = filterBar;
        this.chipGroup = chipGroup;
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.countText = countText;
        this.statusText = statusText;
    }

    /**
     * rootView must be an androidx ConstraintLayout for the final cast. Each view field looked up
     * directly here is non-null in a returned binding.
     */
    public static SearchScreenBinding4 bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296652;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                // Runs right after the header view is found and before content is searched. Any
                // exception it throws propagates from this method unchanged, without the
                // missing-ID message built below.
                FastScrollerBinding headerBinding = FastScrollerBinding.bind(header);
                id = 2131296674;
                FrameLayout content = ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = 2131296833;
                    AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
                    if (backButton != null) {
                        id = 2131296998;
                        LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
                        if (filterBar != null) {
                            id = 2131297010;
                            com.evtevan.v2.core.ui.views.LinearLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
                            if (chipGroup != null) {
                                id = 2131297279;
                                RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
                                if (resultsList != null) {
                                    id = 2131297380;
                                    SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                                    if (searchView != null) {
                                        id = 2131297453;
                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // The three texts are resolved last, so a missing one
                                            // is reported only after every earlier view, including
                                            // the header passed to the nested bind, was found.
                                            id = 2131297675;
                                            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                                            if (emptyText != null) {
                                                id = 2131297755;
                                                TextView countText = ViewBindings.findChildViewById(rootView, id);
                                                if (countText != null) {
                                                    id = 2131297756;
                                                    TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                    if (statusText != null) {
                                                        return new SearchScreenBinding4((ConstraintLayout) rootView, headerBinding, content, backButton,
                                                                filterBar, chipGroup, resultsList, searchView, toolbar, emptyText, countText,
                                                                statusText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a parent and is not
     * attached. The false flag keeps addView from being called on null.
     */
    public static SearchScreenBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchScreenBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent before bind runs, so if a child is missing the exception is
        // thrown while the view stays added.
        View root = inflater.inflate(2131492915, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout that bind cast from the view it was given.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
