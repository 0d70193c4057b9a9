/*
 * Collects the fifteen child views of an event row (header, acronym block, icons, texts, side and
 * bottom layouts, divider) as typed fields. bind looks each one up below the root and stops at the
 * first that is absent, reporting it by resource name. The root is kept as a plain View and is
 * never cast, so any root class is accepted. Each child must still be of its declared class, or
 * the assignment of the lookup result throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;

import androidx.viewbinding.ViewBindings;

public final class EventItemBinding {

    private final View root;

    /**
     * Typed as the app's own LinearLayout, as is layoutBottom, while layoutLeft and layoutRight
     * use android.widget.LinearLayout. The declared type decides which class the inflated view
     * must have.
     */
    public final LinearLayout acronym;

    public final EventHeaderView header;

    public final IconView iconFirst;

    public final IconView iconSecond;

    public final IconView iconThird;

    public final AcronymView layout;

    public final LinearLayout layoutBottom;

    /**
     * Framework LinearLayout. The lookup's generic result is checked against this type when bind
     * assigns it, so a view of another class under this ID fails there.
     */
    public final android.widget.LinearLayout layoutLeft;

    public final android.widget.LinearLayout layoutRight;

    public final TextView firstText;

    public final TextView fifthText;

    public final TextView fourthText;

    public final TextView secondText;

    public final TextView thirdText;

    public final View divider;

    /**
     * The parameters list fifthText before firstText, unlike the field order. bind passes them in
     * this same order, and all five texts share one type, so a swapped argument would still
     * compile.
     */
    private EventItemBinding(View rootView, LinearLayout acronym,
            EventHeaderView header, IconView iconFirst, IconView iconSecond,
            IconView iconThird, AcronymView layout,
            LinearLayout layoutBottom, android.widget.LinearLayout layoutLeft,
            android.widget.LinearLayout layoutRight, TextView fifthText,
            TextView firstText, TextView fourthText, TextView secondText,
            TextView thirdText, View divider) {
        this.root = rootView;
        this.acronym = acronym;
        this.header = header;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.layout = layout;
        this.layoutBottom = layoutBottom;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.firstText = firstText;
        this.fifthText = fifthText;
        this.fourthText = fourthText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
    }

    public View getRoot() {
        return root;
    }

    public static EventItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in the same order as the constructor parameters. A missing view stops the
        // sequence, so later views are not searched at all.
        missingId: {
            id = 2131296411;
            LinearLayout acronym = ViewBindings.findChildViewById(rootView, id);
            if (acronym == null) {
                break missingId;
            }

            id = 2131296609;
            EventHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = 2131296819;
            IconView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = 2131296820;
            IconView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = 2131296821;
            IconView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = 2131296822;
            AcronymView layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = 2131297000;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = 2131297001;
            android.widget.LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = 2131297002;
            android.widget.LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = 2131297579;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = 2131297580;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131297581;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131297582;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131297583;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131297966;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new EventItemBinding(rootView, acronym, header, iconFirst, iconSecond, iconThird, layout, layoutBottom, layoutLeft, layoutRight, fifthText, firstText, fourthText, secondText, thirdText, divider);
        }
        // When a break lands here, id still holds the failing lookup's ID, because later
        // assignments never ran. For example, if the header is absent, id is the header's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
