/*
 * Inflates and binds a scrolling panel: a rounded root holding a scroll view and a content layout
 * with title, subtitle, body, price and call-to-action texts. inflate builds the tree from one
 * fixed layout ID, attaches it to the given parent only when asked, and passes it to bind. bind
 * looks up seven children by ID in a fixed order and gives up at the first one missing. It casts
 * the root only once all seven are found. getRoot and getRootView both return that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding5 {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * This and priceText are platform text views, while the other texts use the app's TextView
     * class. The layout must use the matching class at each ID, or the cast in bind fails.
     */
    @NonNull
    public final android.widget.TextView ctaText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public RoundedConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Three app TextViews and two platform TextViews share types among themselves. Swapping
     * same-typed arguments in bind would still compile but store texts under the wrong field
     * names.
     */
    private ScrollFormBinding5(@NonNull RoundedConstraintLayout roundedConstraintLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull android.widget.TextView textView4, @NonNull android.widget.TextView textView5) {
        this.rootView = roundedConstraintLayout;
        this.contentLayout = constraintLayout;
        this.scrollView = scrollView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.bodyText = textView3;
        this.priceText = textView4;
        this.ctaText = textView5;
    }

    /**
     * Reads the same field as getRootView.
     */
    @NonNull
    public RoundedConstraintLayout getRoot() {
      return rootView;
    }

    public static ScrollFormBinding5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params while attach is false, so the inflater never adds the
        // view itself. The manual addView below runs only when z is true, and then viewGroup must
        // be non-null.
        View inflate = layoutInflater.inflate(2131492986,  viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ScrollFormBinding5 bind(@NonNull View view) {
        // i keeps the ID of the current lookup. If the content layout and scroll view exist but
        // the title does not, the message names the title's ID.
        int i = 2131296517;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view,  i);
        if (constraintLayout != null) {
            i = 2131297381;
            ScrollView scrollView = ViewBindings.findChildViewById(view,  i);
            if (scrollView != null) {
                i = 2131297501;
                TextView textView = ViewBindings.findChildViewById(view,  i);
                if (textView != null) {
                    i = 2131297531;
                    TextView textView2 = ViewBindings.findChildViewById(view,  i);
                    if (textView2 != null) {
                        i = 2131297666;
                        TextView textView3 = ViewBindings.findChildViewById(view,  i);
                        if (textView3 != null) {
                            i = 2131297754;
                            android.widget.TextView textView4 = ViewBindings.findChildViewById(view,  i);
                            if (textView4 != null) {
                                i = 2131297761;
                                android.widget.TextView textView5 = ViewBindings.findChildViewById(view,  i);
                                if (textView5 != null) {
                                    // The root is cast last, so a missing child is reported before
                                    // a wrong root class would be.
                                    return new ScrollFormBinding5((RoundedConstraintLayout) view, constraintLayout, scrollView, textView, textView2, textView3, textView4, textView5);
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
