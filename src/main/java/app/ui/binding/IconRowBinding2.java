/*
 * Binds a row holding an IconView and two text views, all found by ID under a root of any View
 * type; bind throws a NullPointerException that names the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconRowBinding2 {
    private final View root;
    public final IconView icon;
    public final TextView primaryText;
    public final TextView secondaryText;

    private IconRowBinding2(View view, IconView iconView, TextView textView, TextView textView2) {
        this.root = view;
        this.icon = iconView;
        this.primaryText = textView;
        this.secondaryText = textView2;
    }

    /**
     * Lookups run icon, primary text, secondary text, and i is set before each one, so the message
     * names the lookup that failed; the root is stored uncast and has no getter.
     */
    public static IconRowBinding2 bind(View view) {
        int i = 2131296832;
        IconView iconView = ViewBindings.findChildViewById(view, i);
        if (iconView != null) {
            i = 2131297750;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131297761;
                TextView textView2 = ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new IconRowBinding2(view, iconView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
