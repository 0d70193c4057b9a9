/*
 * Inflates or binds a header whose root is a RoundedConstraintLayout, holding an image, four text
 * views and a segmented control. inflate builds the segmented_header layout and passes the root to
 * bind, which finds the six children by id in order and casts the root only after all are found.
 * Several public fields are second names for the same views: ivImage shares imageView, tvQr shares
 * text4, and tvEfsta shares text2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class SegmentedHeaderBinding {
    private final RoundedConstraintLayout rootView;

    public final AppCompatImageView imageView;
    /** The screens' name for imageView. */
    public final AppCompatImageView ivImage;
    /**
     * text1 to text4 are found under header_text1 to header_text4, not under ids named text1 to
     * text4.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /** The scan explanation's names for its two segment labels (QR code and receipt). */
    public final TextView tvQr;

    /**
     * tvEfsta receives the same reference as text2, found under header_text2; it has no lookup of
     * its own.
     */
    public final TextView tvEfsta;
    public final SegmentedControlView segmentedControl;

    private SegmentedHeaderBinding(
            RoundedConstraintLayout rootView,
            AppCompatImageView imageView,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            SegmentedControlView segmentedControl) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivImage = imageView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        // tvQr is bound to text4's view from header_text4, so writes through tvQr and text4 reach
        // the same view.
        this.tvQr = text4;
        this.tvEfsta = text2;
        this.text4 = text4;
        this.segmentedControl = segmentedControl;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always give parent and attachToParent;
     * attachToParent true requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static SegmentedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.segmented_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SegmentedHeaderBinding bind(@NonNull View rootView) {
        int id;
        rootView: {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.header_text1;
                TextView text1 = ViewBindings.findChildViewById(rootView, id);
                if (text1 != null) {
                    id = R.id.header_text2;
                    TextView text2 = ViewBindings.findChildViewById(rootView, id);
                    if (text2 != null) {
                        id = R.id.header_text3;
                        TextView text3 = ViewBindings.findChildViewById(rootView, id);
                        if (text3 != null) {
                            id = R.id.header_text4;
                            TextView text4 = ViewBindings.findChildViewById(rootView, id);
                            if (text4 != null) {
                                id = R.id.segmentedControl;
                                SegmentedControlView segmentedControl = ViewBindings.findChildViewById(rootView, id);
                                if (segmentedControl != null) {
                                    // All six lookups must succeed before the root cast, so a root
                                    // that is not a RoundedConstraintLayout fails with
                                    // ClassCastException only at this point.
                                    return new SegmentedHeaderBinding((RoundedConstraintLayout) rootView, imageView, text1, text2, text3, text4, segmentedControl);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
