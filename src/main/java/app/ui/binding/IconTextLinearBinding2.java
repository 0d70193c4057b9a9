/*
 * Binds a LinearLayoutCompat root with an IconView under id item_icon and a TextView under id
 * item_text. bind returns a binding only when both are found and otherwise throws, naming the
 * first absent id. The field names iconView and textView differ from these ids, so map them
 * through bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextLinearBinding2 {
    private final LinearLayoutCompat rootView;

    @NonNull
    public final IconView iconView;

    @NonNull
    public final TextView textView;

    private IconTextLinearBinding2(
            @NonNull LinearLayoutCompat rootView,
            @NonNull IconView iconView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextLinearBinding2 bind(@NonNull View view) {
        // Tracks the id being searched so the failure path can report it.
        int id;
        missingId:
        {
            id = R.id.item_icon;
            IconView iconView = (IconView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = R.id.item_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // A view that is not a LinearLayoutCompat fails this cast with
                    // ClassCastException, even after both children were found.
                    return new IconTextLinearBinding2((LinearLayoutCompat) view, iconView, textView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
