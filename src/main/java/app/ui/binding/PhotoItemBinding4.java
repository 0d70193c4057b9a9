/*
 * Holds typed references to a photo row: a photo view inside a rounded container, a photo
 * collection view, title, subtitle and count text, and two separator views. bind looks each child
 * up by ID in a fixed order and builds the holder only when all eight are present. Otherwise it
 * throws, naming the first ID that was not found. The root stays a plain View, so bind never casts
 * it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoCollectionView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding4 {
    @NonNull
    public final TextView countText;
    /**
     * Held as a plain View, so any view class in the layout at this ID is accepted.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final PhotoCollectionView photoCollectionView;
    @NonNull
    public final RoundedConstraintLayout photoContainer;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View bottomDivider;
    /** The scrim over the photo's lower edge: the same view, under the name the rows use. */
    public final View vScrim;
    @NonNull
    private final View rootView;

    /**
     * The last parameter fills two fields, bottomDivider and vScrim. Code that changes one of
     * them, such as its visibility or background, changes the other. The three plain View
     * parameters (root, top and bottom) share a type, so swapping them would still compile.
     */
    private PhotoItemBinding4(@NonNull View view, @NonNull PhotoView photoView, @NonNull RoundedConstraintLayout roundedConstraintLayout, @NonNull PhotoCollectionView photoCollectionView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view2, @NonNull View view3) {
        this.rootView = view;
        this.photoView = photoView;
        this.photoContainer = roundedConstraintLayout;
        this.photoCollectionView = photoCollectionView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.countText = textView3;
        this.topDivider = view2;
        this.bottomDivider = view3;
        this.vScrim = view3;
    }

    @NonNull
    public static PhotoItemBinding4 bind(@NonNull View view) {
        // i always carries the ID of the lookup in progress. For example, if everything up to the
        // count text is found but the top divider is not, the exception names the top divider's
        // ID.
        int i = 2131296888;
        // Assigning the generic result to a typed local casts it. A different class at this ID
        // therefore throws ClassCastException rather than the missing-view exception.
        PhotoView photoView = ViewBindings.findChildViewById(view,  i);
        if (photoView != null) {
            i = 2131297051;
            RoundedConstraintLayout roundedConstraintLayout = ViewBindings.findChildViewById(view,  i);
            if (roundedConstraintLayout != null) {
                i = 2131297216;
                PhotoCollectionView photoCollectionView = ViewBindings.findChildViewById(view,  i);
                if (photoCollectionView != null) {
                    i = 2131297673;
                    TextView textView = ViewBindings.findChildViewById(view,  i);
                    if (textView != null) {
                        i = 2131297688;
                        TextView textView2 = ViewBindings.findChildViewById(view,  i);
                        if (textView2 != null) {
                            i = 2131297754;
                            TextView textView3 = ViewBindings.findChildViewById(view,  i);
                            if (textView3 != null) {
                                i = 2131297923;
                                View view2 = ViewBindings.findChildViewById(view,  i);
                                if (view2 != null) {
                                    i = 2131297971;
                                    View view3 = ViewBindings.findChildViewById(view,  i);
                                    if (view3 != null) {
                                        // The root goes in uncast, so bind works for any root View
                                        // class.
                                        return new PhotoItemBinding4(view, photoView, roundedConstraintLayout, photoCollectionView, textView, textView2, textView3, view2, view3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
