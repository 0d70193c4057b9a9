/*
 * Binds a ConstraintLayout holding two image views, a RecyclerView and four text views. bind looks
 * up each child by ID in the order the constructor takes them, and returns the binding only when
 * all seven exist. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ImageListBinding {
    public final AppCompatImageView imageEnd;
    public final AppCompatImageView imageStart;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final RecyclerView recyclerView;
    private final ConstraintLayout root;

    /**
     * The constructor only stores references; the label names follow argument position, so the
     * first text view found becomes labelOne and the last becomes labelFour.
     */
    private ImageListBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = constraintLayout;
        this.imageStart = appCompatImageView;
        this.imageEnd = appCompatImageView2;
        this.recyclerView = recyclerView2;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView3;
        this.labelFour = textView4;
    }

    public static ImageListBinding bind(View view) {
        // i is set before every lookup and never after a failure, so the value left in it is
        // exactly the missing view's ID; if the RecyclerView is absent, the message names its ID
        // rather than either image's.
        int i = 2131296832;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = 2131296833;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = 2131297279;
                RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = 2131297594;
                    TextView textView = ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = 2131297734;
                        TextView textView2 = ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = 2131297761;
                            TextView textView3 = ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = 2131297764;
                                TextView textView4 = ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The root is cast to ConstraintLayout only here, so a root of
                                    // another type throws ClassCastException once all seven
                                    // children have been found.
                                    return new ImageListBinding((ConstraintLayout) view, appCompatImageView, appCompatImageView2, recyclerView2, textView, textView2, textView3, textView4);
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
