/*
 * Binds a ConstraintLayout that holds an animation view with a title and subtitle. bind checks the
 * animation, subtitle and title in that order and builds the holder only when all three exist. The
 * exception names the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class LottieTextBinding {

    private final ConstraintLayout root;

    /**
     * Typed as LottieAnimationView, so the view found under its ID must be of that class, or the
     * assignment in bind throws ClassCastException.
     */
    public final LottieAnimationView animationView;

    public final TextView subtitleText;

    public final TextView titleText;

    private LottieTextBinding(ConstraintLayout rootView,
            LottieAnimationView animationView, TextView subtitleText,
            TextView titleText) {
        this.root = rootView;
        this.animationView = animationView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LottieTextBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296908;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131297479;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297847;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after the three lookups succeed.
            return new LottieTextBinding((ConstraintLayout) rootView, animationView, subtitleText, titleText);
        }
        // getResourceName turns the integer ID into its package-qualified resource name, so the
        // message identifies the layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
