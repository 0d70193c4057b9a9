/*
 * Binds a rounded card holding an image, a segmented control, eight text labels and a divider. It
 * has only the three-argument inflate, which inflates detached, attaches when asked and then calls
 * bind. bind checks the eleven children in a fixed order and throws for the first one absent,
 * naming it by resource. The image is reachable under two field names that hold one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class SegmentedRoundedBinding {

    private final RoundedLinearLayout root;

    public final AppCompatImageView imageView;
    /** The screens' name for imageView. */
    public final AppCompatImageView ivImage;

    /**
     * Typed as the app's SegmentedControlView, which the view under this ID must be for the
     * assignment in bind to succeed.
     */
    public final SegmentedControlView segmentedControl;

    public final TextView labelEight;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelSeven;

    public final TextView labelSix;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final View divider;

    private SegmentedRoundedBinding(RoundedLinearLayout rootView,
            AppCompatImageView imageView, SegmentedControlView segmentedControl,
            TextView labelEight, TextView labelFive, TextView labelFour,
            TextView labelOne, TextView labelSeven, TextView labelSix,
            TextView labelThree, TextView labelTwo, View divider) {
        this.root = rootView;
        this.imageView = imageView;
        // ivImage receives the same reference as imageView, so changes through either name reach
        // the one view.
        this.ivImage = imageView;
        this.segmentedControl = segmentedControl;
        this.labelEight = labelEight;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSeven = labelSeven;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.divider = divider;
    }

    public RoundedLinearLayout getRoot() {
        return root;
    }

    /**
     * There is no one-argument overload here. A null parent works only with attachToParent false,
     * because true calls addView on the parent.
     */
    public static SegmentedRoundedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493017, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SegmentedRoundedBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296921;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297470;
            SegmentedControlView segmentedControl = ViewBindings.findChildViewById(rootView, id);
            if (segmentedControl == null) {
                break missingId;
            }

            id = 2131297803;
            // Labels are searched in the order of their IDs, not the order their names suggest.
            // The constructor takes them in this same sequence, and with eight TextView parameters
            // in a row a swapped argument would still compile.
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = 2131297811;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = 2131297820;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = 2131297828;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = 2131297841;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = 2131297881;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = 2131297882;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            // This is the same ID value that CheckBoxRowBinding uses for its titleText. Each
            // search covers only this root's descendants, so the two bindings do not interfere.
            id = 2131297888;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = 2131297984;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast to RoundedLinearLayout happens only after all eleven lookups succeed, so a
            // wrong root class surfaces as ClassCastException, not as a missing-view message.
            return new SegmentedRoundedBinding((RoundedLinearLayout) rootView, imageView, segmentedControl, labelEight, labelFive, labelFour, labelOne, labelSeven, labelSix, labelThree, labelTwo, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
