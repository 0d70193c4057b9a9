/*
 * Binds a ConstraintLayout row holding one icon and two text views. bind looks up iconView, then
 * text1 and text2, and casts the root only once all three are found; a missing child throws a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding3 {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final IconView iconView;
    public final TextView text1;
    public final TextView text2;

    private IconTextRowBinding3(androidx.constraintlayout.widget.ConstraintLayout rootView, IconView iconView, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextRowBinding3 bind(@NonNull View rootView) {
        int id;
        rootView: {
            id = R.id.iconView;
            IconView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                // text1 is found under R.id.text9, not R.id.text1, so the field name and the
                // layout id differ; renaming either side must keep this pairing.
                id = R.id.text9;
                TextView text1 = ViewBindings.findChildViewById(rootView, id);
                if (text1 != null) {
                    // text2 likewise comes from R.id.row_text2; as the last lookup, it is reported
                    // missing only when the icon and text9 were both found.
                    id = R.id.row_text2;
                    TextView text2 = ViewBindings.findChildViewById(rootView, id);
                    if (text2 != null) {
                        return new IconTextRowBinding3((androidx.constraintlayout.widget.ConstraintLayout) rootView, iconView, text1, text2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
