package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The countdown shown while a feed is not open yet (the clCountdown view of fragment_city_feed). */
public final class LayoutCountdownBinding {
    private final ConstraintLayout root;

    private LayoutCountdownBinding(ConstraintLayout root) {
        this.root = root;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LayoutCountdownBinding bind(View view) {
        if (!(view instanceof ConstraintLayout)) {
            throw new NullPointerException("Missing required view in layout_countdown");
        }
        return new LayoutCountdownBinding((ConstraintLayout) view);
    }
}
