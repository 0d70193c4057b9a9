/*
 * Wraps a view that is itself the chip; there are no child lookups, so bind only rejects null and
 * casts the root, and a view of another type raises ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.button.Chip;

public final class ChipBinding2 {
    private final Chip chip;

    private ChipBinding2(Chip chip2) {
        this.chip = chip2;
    }

    public static ChipBinding2 bind(View view) {
        if (view != null) {
            return new ChipBinding2((Chip) view);
        }
        throw new NullPointerException("rootView");
    }

    public Chip getRoot() {
        return this.chip;
    }
}
