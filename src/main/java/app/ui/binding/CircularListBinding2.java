/*
 * Holds typed references to a layout with two circular list views, each paired with a dot, plus
 * title, subtitle and count text aligned by a constraint barrier. bind looks up eight children by
 * ID in a fixed order and returns at the innermost branch only when none is null. Otherwise it
 * falls through to one exception that names the last ID tried. Unlike most row bindings here, the
 * root is kept as a plain View, so bind never casts it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;

import androidx.viewbinding.ViewBindings;

public final class CircularListBinding2 {
    @NonNull
    public final Barrier barrier;
    /**
     * This is the platform text view class, while the title and subtitle use the app's own
     * TextView. The layout's view at this ID must therefore match android.widget.TextView.
     */
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final DotView endDot;
    @NonNull
    public final CircularListView endList;
    @NonNull
    public final CircularListView startList;
    @NonNull
    public final DotView startDot;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final View rootView;

    /**
     * The two DotViews and two CircularListViews share types. Swapping arguments here would still
     * compile but attach start and end to the wrong fields.
     */
    private CircularListBinding2(@NonNull View view, @NonNull Barrier barrier, @NonNull DotView dotView, @NonNull DotView dotView2, @NonNull CircularListView circularListView, @NonNull CircularListView circularListView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull android.widget.TextView textView3) {
        this.rootView = view;
        this.barrier = barrier;
        this.startDot = dotView;
        this.endDot = dotView2;
        this.startList = circularListView;
        this.endList = circularListView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
    }

    @NonNull
    public static CircularListBinding2 bind(@NonNull View view) {
        // i tracks the ID of the current lookup. If, say, the first six children exist but the
        // subtitle does not, i holds the subtitle's ID when the throw runs.
        int i = 2131296379;
        Barrier barrier = ViewBindings.findChildViewById(view,  i);
        if (barrier != null) {
            i = 2131296910;
            DotView dotView = ViewBindings.findChildViewById(view,  i);
            if (dotView != null) {
                i = 2131296911;
                DotView dotView2 = ViewBindings.findChildViewById(view,  i);
                if (dotView2 != null) {
                    i = 2131297080;
                    CircularListView circularListView = ViewBindings.findChildViewById(view,  i);
                    if (circularListView != null) {
                        i = 2131297081;
                        CircularListView circularListView2 = ViewBindings.findChildViewById(view,  i);
                        if (circularListView2 != null) {
                            i = 2131297796;
                            TextView textView = ViewBindings.findChildViewById(view,  i);
                            if (textView != null) {
                                i = 2131297855;
                                TextView textView2 = ViewBindings.findChildViewById(view,  i);
                                if (textView2 != null) {
                                    i = 2131297888;
                                    android.widget.TextView textView3 = ViewBindings.findChildViewById(view,  i);
                                    if (textView3 != null) {
                                        // The root is passed as it came in, with no cast, so any
                                        // View class is accepted as the root.
                                        return new CircularListBinding2(view, barrier, dotView, dotView2, circularListView, circularListView2, textView, textView2, textView3);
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
