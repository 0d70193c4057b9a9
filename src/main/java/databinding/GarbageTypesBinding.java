/*
 * View binding for the garbage type selection layout. inflate creates it against an optional
 * parent and adds it only on request. bind finds four required views by id, throws on the first
 * missing one, and casts the views and passes them to the constructor by position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;

import androidx.viewbinding.ViewBindings;

/**
 * The garbage type selection: its list, the text shown when the list is empty, and the save and
 * cancel buttons (layout garbage_types).
 */
public final class GarbageTypesBinding {
    private final LinearLayout root;

    public final RecyclerView recycler;
    public final TextView tvEmpty;
    public final Button saveButton;
    public final Button cancelButton;

    private GarbageTypesBinding(LinearLayout root, RecyclerView recycler, TextView tvEmpty, Button saveButton,
            Button cancelButton) {
        this.root = root;
        this.recycler = recycler;
        this.tvEmpty = tvEmpty;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static GarbageTypesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.garbage_types, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GarbageTypesBinding bind(View rootView) {
        // The order here fixes the casts below: 0 list, 1 empty text, 2 save, 3 cancel. The text
        // and buttons are the TextView and Button imported from the views package, not
        // android.widget, so plain widgets with these ids would fail the cast.
        int[] ids = {R.id.recycler, R.id.tvEmpty, R.id.saveButton, R.id.cancelButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new GarbageTypesBinding((LinearLayout) rootView, (RecyclerView) views[0], (TextView) views[1],
                (Button) views[2], (Button) views[3]);
    }
}
