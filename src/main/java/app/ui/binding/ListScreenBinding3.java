/*
 * Inflates and binds a full screen: a constraint-layout root holding a recycler view, a toolbar
 * and a bottom button. The inflate methods create the view tree from one fixed layout ID and
 * optionally attach it to a parent, then call bind. bind looks up the three children by ID and
 * stops at the first missing one. The same objects are stored under two field names each: the root
 * as rootView and layout, and the button as bottomButton and tvSave.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding3 {
    @NonNull
    public final BottomButton bottomButton;
    @NonNull
    public final BottomButton tvSave;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private ListScreenBinding3(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull BottomButton bottomButton) {
        this.rootView = constraintLayout;
        this.layout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.bottomButton = bottomButton;
        // tvSave and bottomButton hold the same object, so changes made through either name affect
        // one view.
        this.tvSave = bottomButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListScreenBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and no attach, so the inflated root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListScreenBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it without adding the view. Adding is done by hand below only when z is true, which
        // requires viewGroup to be non-null.
        View inflate = layoutInflater.inflate(2131492916,  viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ListScreenBinding3 bind(@NonNull View view) {
        // The cast happens before any lookup, so a root of the wrong class fails with
        // ClassCastException before a missing child can be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = 2131297292;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view,  i);
        if (recyclerView != null) {
            i = 2131297453;
            Toolbar toolbar = ViewBindings.findChildViewById(view,  i);
            if (toolbar != null) {
                i = 2131297870;
                BottomButton bottomButton = ViewBindings.findChildViewById(view,  i);
                if (bottomButton != null) {
                    // The root is passed twice, filling both rootView and layout with the same
                    // view.
                    return new ListScreenBinding3(constraintLayout, constraintLayout, recyclerView, toolbar, bottomButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
