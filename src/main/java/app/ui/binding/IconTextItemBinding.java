/*
 * Binds a LinearLayout root holding an IconView with id icon_view and a TextView with id
 * text_view. bind checks them in that order and throws on the first one missing. Only binding from
 * an existing view is offered.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding {
    private final LinearLayout rootView;

    @NonNull
    public final IconView iconView;

    @NonNull
    public final TextView textView;

    private IconTextItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull IconView iconView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.icon_view;
            // If the icon is missing, the text lookup is never attempted, so the message names
            // icon_view even when both views are absent.
            IconView iconView = (IconView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = R.id.text_view;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // view must be an android.widget.LinearLayout; the root is cast last, after
                    // both children are found.
                    return new IconTextItemBinding((LinearLayout) view, iconView, textView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
