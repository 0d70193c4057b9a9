/*
 * Binds a rounded card holding a RecyclerView and two text views. inflate creates it from its
 * layout resource and calls bind. bind looks up the three children by ID and either builds the
 * binding or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding3 {
    public final TextView countText;
    public final RecyclerView recyclerView;
    private final RoundedConstraintLayout root;
    public final TextView titleText;

    /**
     * Arguments arrive list first, then title text, then count text, matching the order in which
     * bind finds them.
     */
    private RecyclerListBinding3(RoundedConstraintLayout roundedConstraintLayout, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        this.root = roundedConstraintLayout;
        this.recyclerView = recyclerView2;
        this.titleText = textView;
        this.countText = textView2;
    }

    public static RecyclerListBinding3 bind(View view) {
        int i = 2131297279;
        RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, i);
        if (recyclerView2 != null) {
            i = 2131297501;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131297761;
                TextView textView2 = ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new RecyclerListBinding3((RoundedConstraintLayout) view, recyclerView2, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is given to the inflater only for layout parameters; the view is added to
     * viewGroup when z is true, which then requires a non-null viewGroup.
     */
    public static RecyclerListBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131493029, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RoundedConstraintLayout getRoot() {
        return this.root;
    }
}
