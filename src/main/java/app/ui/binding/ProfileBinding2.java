/*
 * Collects the fourteen named children of a profile layout: two side icons, an acronym, a photo, a
 * linear container, a rounded container, seven text views (title, subtitle, four numbered values
 * and a footer), and one view exposed as both dividerView and vScrim. bind checks each id in a
 * fixed order and stops at the first missing child. Unlike most bindings in this package, it keeps
 * the root as a plain View without a cast, so any ViewGroup root works as long as its children are
 * found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileBinding2 {
    /**
     * Typed as View because bind stores the root without casting it.
     */
    private final View rootView;

    public final AcronymView acronymView;

    public final View dividerView;
    /** The scrim over the photo's lower edge: the same view, under the name the rows use. */
    public final View vScrim;

    public final TextView footerView;

    public final TextView fourthValueView;

    public final PhotoView photoView;

    public final IconView iconLeft;

    public final IconView iconRight;

    /**
     * Both this LinearLayout and the RoundedConstraintLayout below come from the app's own views
     * packages, as imported, not from android.widget.
     */
    public final LinearLayout linearLayout;

    public final RoundedConstraintLayout roundedLayout;

    public final TextView secondValueView;

    public final TextView subtitleView;

    public final TextView thirdValueView;

    public final TextView titleView;

    public final TextView firstValueView;

    /**
     * The parameters follow the lookup order in bind, not the field declarations above.
     */
    private ProfileBinding2(@NonNull View rootView, @NonNull IconView iconLeft,
            @NonNull IconView iconRight, @NonNull AcronymView acronymView,
            @NonNull PhotoView photoView, @NonNull LinearLayout linearLayout,
            @NonNull RoundedConstraintLayout roundedLayout, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView firstValueView,
            @NonNull TextView secondValueView, @NonNull TextView thirdValueView,
            @NonNull TextView fourthValueView, @NonNull TextView footerView,
            @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.acronymView = acronymView;
        this.photoView = photoView;
        this.linearLayout = linearLayout;
        this.roundedLayout = roundedLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
        this.thirdValueView = thirdValueView;
        this.fourthValueView = fourthValueView;
        this.footerView = footerView;
        this.dividerView = dividerView;
        // Both fields receive the same dividerView instance, and there is no separate lookup for
        // the scrim.
        this.vScrim = dividerView;
    }

    /**
     * Because the root is not cast, only two failures can occur: a missing child, which throws a
     * NullPointerException with its resource name, or a child of the wrong class, which throws a
     * ClassCastException at the typed assignment. For example, if thirdValueView is absent, the
     * ten lookups before it succeed and the message names the third value's id.
     */
    @NonNull
    public static ProfileBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296819;
            IconView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = 2131296821;
            IconView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = 2131296822;
            AcronymView acronymView = ViewBindings.findChildViewById(rootView, id);
            if (acronymView == null) {
                break missingId;
            }

            id = 2131296832;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131297000;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131297264;
            RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundedLayout == null) {
                break missingId;
            }

            id = 2131297579;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297580;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131297582;
            TextView firstValueView = ViewBindings.findChildViewById(rootView, id);
            if (firstValueView == null) {
                break missingId;
            }

            id = 2131297583;
            TextView secondValueView = ViewBindings.findChildViewById(rootView, id);
            if (secondValueView == null) {
                break missingId;
            }

            id = 2131297584;
            TextView thirdValueView = ViewBindings.findChildViewById(rootView, id);
            if (thirdValueView == null) {
                break missingId;
            }

            id = 2131297585;
            TextView fourthValueView = ViewBindings.findChildViewById(rootView, id);
            if (fourthValueView == null) {
                break missingId;
            }

            id = 2131297688;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = 2131297971;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The arguments must match the private constructor's parameter list: the root, the two
            // icons, the acronym, the photo, the two layouts, the six text views from title
            // through fourth value, the footer, then the divider.
            return new ProfileBinding2(rootView, iconLeft, iconRight, acronymView, photoView,
                    linearLayout, roundedLayout, titleView, subtitleView, firstValueView,
                    secondValueView, thirdValueView, fourthValueView, footerView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
