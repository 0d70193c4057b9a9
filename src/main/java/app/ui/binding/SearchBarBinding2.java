/*
 * Binds two IconViews and a SearchInputView found under a given view, which is kept as the root
 * without a cast. inflate adds the layout's content straight into parent and then binds against
 * parent itself, so the stored root is parent, not a new view. The constructor also fills svSearch
 * and ivClear as second names for the input and the leading icon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.search.SearchInputView;

import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding2 {
    private final View root;

    public final IconView leadingIcon;
    public final IconView trailingIcon;
    public final SearchInputView searchInput;
    /** The search view's names for the input and the clear icon (the leading one). */
    public final SearchInputView svSearch;
    public final IconView ivClear;

    private SearchBarBinding2(
            View root, IconView leadingIcon, IconView trailingIcon,
            SearchInputView searchInput) {
        this.root = root;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.searchInput = searchInput;
        this.svSearch = searchInput;
        this.ivClear = leadingIcon;
    }

    public static SearchBarBinding2 bind(View rootView) {
        int id;
        IconView leadingIcon = ViewBindings.findChildViewById(rootView, 2131296905);
        id = 2131296905;
        if (leadingIcon != null) {
            IconView trailingIcon = ViewBindings.findChildViewById(rootView, 2131296928);
            id = 2131296928;
            if (trailingIcon != null) {
                SearchInputView searchInput = ViewBindings.findChildViewById(rootView, 2131297383);
                id = 2131297383;
                if (searchInput != null) {
                    return new SearchBarBinding2(
                            rootView, leadingIcon, trailingIcon, searchInput);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchBarBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected up front, because the inflate below attaches its content to
        // parent and bind then searches parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With two arguments and a non-null parent, inflate attaches the content to parent and
        // returns parent, which is why the result is ignored and parent is bound.
        inflater.inflate(2131493385, parent);
        return bind(parent);
    }
}
