/*
 * Binds a layout whose root is a RecyclerView with no children to look up. The same view is stored
 * both as the root and in the public recyclerView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding5 {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RecyclerView rootView;

    private RecyclerListBinding5(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static RecyclerListBinding5 bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView; any other class fails the
        // RecyclerView cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerListBinding5(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
