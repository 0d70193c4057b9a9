/*
 * Binds a layout whose root is itself a RecyclerView, so there are no children to look up. The one
 * view fills both the root field and the public recyclerView field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NestedRecyclerBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RecyclerView rootView;

    private NestedRecyclerBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static NestedRecyclerBinding bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView; a non-RecyclerView fails the
        // cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new NestedRecyclerBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
