/*
 * Inflates and binds a search screen: a rounded root holding a container frame, an included
 * header, back and filter icons, a search view, a results list, and an empty state with its text.
 * inflate creates the tree from one fixed layout ID, optionally attaches it, and calls bind. bind
 * looks up each child by ID in a fixed order, stopping at the first missing one. The included
 * header is found as a plain View and wrapped by its own binding's bind before the remaining
 * lookups run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.search.SearchView;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding7 {
    @NonNull
    public final IconView backIcon;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final IconView filterIcon;
    /**
     * A nested binding rather than a view, built from the header child found by ID in bind.
     */
    @NonNull
    public final FrameTextBinding2 includedHeader;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final SearchView searchView;
    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public RoundedConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * The two IconView parameters share a type, so swapping them at the call in bind would still
     * compile but exchange backIcon and filterIcon.
     */
    private SearchListBinding7(@NonNull RoundedConstraintLayout roundedConstraintLayout, @NonNull FrameLayout frameLayout, @NonNull FrameTextBinding2 frameTextBinding2, @NonNull IconView iconView, @NonNull IconView iconView2, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = roundedConstraintLayout;
        this.container = frameLayout;
        this.includedHeader = frameTextBinding2;
        this.backIcon = iconView;
        this.filterIcon = iconView2;
        this.resultsList = recyclerView;
        this.searchView = searchView;
        this.emptyLayout = linearLayout;
        this.emptyText = textView;
    }

    @NonNull
    public static SearchListBinding7 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates against the parent without attaching it. The view is added by hand only when z
        // is true, so viewGroup must be non-null in that case.
        View inflate = layoutInflater.inflate(2131493039,  viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SearchListBinding7 bind(@NonNull View view) {
        // Before each lookup i is set to the child's ID, so the throw names the first one not
        // found. For example, a missing search view leaves i at the search view's ID.
        int i = 2131296471;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view,  i);
        if (frameLayout != null) {
            i = 2131296612;
            View findView = ViewBindings.findChildViewById(view,  i);
            if (findView != null) {
                // The nested bind runs only after the header view is found, and before i moves on.
                // While it runs, i still holds the header's ID.
                FrameTextBinding2 bind = FrameTextBinding2.bind(findView);
                i = 2131296779;
                IconView iconView = ViewBindings.findChildViewById(view,  i);
                if (iconView != null) {
                    i = 2131296795;
                    IconView iconView2 = ViewBindings.findChildViewById(view,  i);
                    if (iconView2 != null) {
                        i = 2131297279;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view,  i);
                        if (recyclerView != null) {
                            i = 2131297380;
                            SearchView searchView = ViewBindings.findChildViewById(view,  i);
                            if (searchView != null) {
                                i = 2131297453;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(view,  i);
                                if (linearLayout != null) {
                                    i = 2131297761;
                                    TextView textView = ViewBindings.findChildViewById(view,  i);
                                    if (textView != null) {
                                        // The root is cast only after all children and the nested
                                        // header binding exist.
                                        return new SearchListBinding7((RoundedConstraintLayout) view, frameLayout, bind, iconView, iconView2, recyclerView, searchView, linearLayout, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
