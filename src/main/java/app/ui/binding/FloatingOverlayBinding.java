/*
 * Binds a floating overlay made of two floating icon views, a photo view, a progress bar, two
 * floating text views and a plain overlay view, all under a constraint layout root. bind finds the
 * seven children by resource ID in a fixed order and throws on the first one missing. Four of the
 * views are exposed under two field names each; the constructor writes one argument into both
 * fields of a pair, so both names always refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.floating.FloatingIconView;
import com.evtevan.v2.core.ui.views.floating.FloatingProgressBar;
import com.evtevan.v2.core.ui.views.floating.FloatingTextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import androidx.viewbinding.ViewBindings;

public final class FloatingOverlayBinding {
    private final ConstraintLayout root;
    /**
     * Both fields of this pair are final and set from the same parameter, so they can never point
     * at different views.
     */
    public final FloatingIconView floatingIcon1;
    /** The screens' name for floatingIcon1. */
    public final FloatingIconView ivEdit;
    public final PhotoView photo;
    /** The screens' name for photo. */
    public final PhotoView ivImage;
    public final FloatingIconView floatingIcon2;
    public final FloatingProgressBar progressBar;
    /** The screens' name for progressBar. */
    public final FloatingProgressBar pbProgress;
    public final FloatingTextView floatingText1;
    /** The screens' name for floatingText1. */
    public final FloatingTextView tvError;
    public final FloatingTextView floatingText2;
    /** The screens' name for floatingText2. */
    public final FloatingTextView tvRetry;
    /**
     * Typed as plain View, so any view class with this ID satisfies the lookup.
     */
    public final View overlayView;

    /**
     * Takes seven children positionally; the two icon views and the two text views share types, so
     * swapping either pair of arguments still compiles but binds the wrong views.
     */
    private FloatingOverlayBinding(ConstraintLayout constraintLayout, FloatingIconView floatingIconView, PhotoView photoView, FloatingIconView floatingIconView2, FloatingProgressBar floatingProgressBar, FloatingTextView floatingTextView, FloatingTextView floatingTextView2, View view) {
        this.root = constraintLayout;
        // Every alias pair is filled from one parameter, so floatingIcon1 == ivEdit, photo ==
        // ivImage, progressBar == pbProgress, floatingText1 == tvError and floatingText2 ==
        // tvRetry hold by reference.
        this.floatingIcon1 = floatingIconView;
        this.ivEdit = floatingIconView;
        this.photo = photoView;
        this.ivImage = photoView;
        this.floatingIcon2 = floatingIconView2;
        this.progressBar = floatingProgressBar;
        this.pbProgress = floatingProgressBar;
        this.floatingText1 = floatingTextView;
        this.tvError = floatingTextView;
        this.floatingText2 = floatingTextView2;
        this.tvRetry = floatingTextView2;
        this.overlayView = view;
    }

    public static FloatingOverlayBinding bind(View view) {
        // i is updated before each search; if, say, the first four lookups succeed and the fifth
        // returns null, i is 2131297578 and the exception names that resource.
        int i = 2131296807;
        FloatingIconView floatingIconView = ViewBindings.findChildViewById(view, 2131296807);
        if (floatingIconView != null) {
            i = 2131296832;
            // findChildViewById is generic, so a child with this ID that is not a PhotoView raises
            // ClassCastException here instead of reaching the null check.
            PhotoView photoView = ViewBindings.findChildViewById(view, 2131296832);
            if (photoView != null) {
                i = 2131296878;
                FloatingIconView floatingIconView2 = ViewBindings.findChildViewById(view, 2131296878);
                if (floatingIconView2 != null) {
                    i = 2131297214;
                    FloatingProgressBar floatingProgressBar = ViewBindings.findChildViewById(view, 2131297214);
                    if (floatingProgressBar != null) {
                        i = 2131297578;
                        FloatingTextView floatingTextView = ViewBindings.findChildViewById(view, 2131297578);
                        if (floatingTextView != null) {
                            i = 2131297729;
                            FloatingTextView floatingTextView2 = ViewBindings.findChildViewById(view, 2131297729);
                            if (floatingTextView2 != null) {
                                i = 2131297963;
                                View overlay = ViewBindings.findChildViewById(view, 2131297963);
                                if (overlay != null) {
                                    // The root cast happens only after all seven children are
                                    // found; a root that is not a ConstraintLayout raises
                                    // ClassCastException.
                                    return new FloatingOverlayBinding((ConstraintLayout) view, floatingIconView, photoView, floatingIconView2, floatingProgressBar, floatingTextView, floatingTextView2, overlay);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the ID to its resource name for the message; an ID with no
        // resource makes Resources throw NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
