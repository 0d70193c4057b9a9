/*
 * Binds an event card whose root is a rounded constraint layout, exposing two row layouts, an
 * event header, an icon, a caption text and two spacer views. bind looks up the seven children by
 * resource ID one after another under the given root, descending one nesting level per success.
 * The first lookup that returns null ends the sequence, and the exception names that child's
 * resource, so a binding is only ever built with every reference non-null.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;
import androidx.viewbinding.ViewBindings;

public final class EventCardBinding {
    private final RoundedConstraintLayout root;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final EventHeaderView header;
    public final IconView icon;
    public final TextView caption;
    public final View spacer1;
    public final View spacer2;

    private EventCardBinding(RoundedConstraintLayout roundedConstraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, EventHeaderView eventHeaderView, IconView iconView, TextView textView, View view, View view2) {
        this.root = roundedConstraintLayout;
        this.row1 = linearLayout;
        this.row2 = linearLayout2;
        this.header = eventHeaderView;
        this.icon = iconView;
        this.caption = textView;
        this.spacer1 = view;
        this.spacer2 = view2;
    }

    public static EventCardBinding bind(View view) {
        // i tracks the ID currently being searched for; on failure control falls straight to the
        // throw with i unchanged, so the message reports exactly one ID, the earliest missing one.
        int i = 2131296414;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131296414);
        if (linearLayout != null) {
            i = 2131296422;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, 2131296422);
            if (linearLayout2 != null) {
                i = 2131296609;
                // findChildViewById returns a generic type, so a child with the right ID but the
                // wrong class fails with ClassCastException at this assignment rather than with
                // the null check below.
                EventHeaderView eventHeaderView = ViewBindings.findChildViewById(view, 2131296609);
                if (eventHeaderView != null) {
                    i = 2131296840;
                    IconView iconView = ViewBindings.findChildViewById(view, 2131296840);
                    if (iconView != null) {
                        i = 2131297621;
                        TextView textView = ViewBindings.findChildViewById(view, 2131297621);
                        if (textView != null) {
                            i = 2131297938;
                            // The spacers are typed as plain View, so any view class carrying this
                            // ID passes; only its presence is checked.
                            View spacerView1 = ViewBindings.findChildViewById(view, 2131297938);
                            if (spacerView1 != null) {
                                i = 2131297954;
                                View spacerView2 = ViewBindings.findChildViewById(view, 2131297954);
                                if (spacerView2 != null) {
                                    // The root is cast last, after all seven children are
                                    // confirmed present.
                                    return new EventCardBinding((RoundedConstraintLayout) view, linearLayout, linearLayout2, eventHeaderView, iconView, textView, spacerView1, spacerView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the integer ID to its resource name for the message; if no
        // resource matches, Resources throws NotFoundException in its place.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
