/*
 * Binds a header of four ConstraintLayout blocks, an icon, three text views and three dividers
 * under a LinearLayout root. bind finds the eleven children by id and throws a
 * NullPointerException naming the first one it cannot find. It then casts the root and passes
 * everything to the constructor. The constructor stores each view and copies the first three
 * blocks and the icon into alias fields. All fields are final and set once, so each alias always
 * refers to the same view as its source name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class ProfileHeaderBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * firstBlock is the same object as clBig, secondBlock as clSmall1 and thirdBlock as clSmall2.
     * fourthBlock has no alias.
     */
    @NonNull
    public final ConstraintLayout firstBlock;

    @NonNull
    public final ConstraintLayout secondBlock;

    @NonNull
    public final ConstraintLayout thirdBlock;

    @NonNull
    public final ConstraintLayout fourthBlock;

    @NonNull
    public final IconView icon;
    /** The screens' name for icon. */
    public final IconView ivMore;

    /**
     * The dividers are plain Views, so any view found at their ids is accepted, whatever its type.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final TextView thirdText;
    /** The offers row's names for its large block and two small ones. */
    public final ConstraintLayout clBig;
    public final ConstraintLayout clSmall1;
    public final ConstraintLayout clSmall2;

    /**
     * Arguments come in lookup order: blocks one to three, icon, the three texts, fourth block,
     * dividers. Many share a type, so a swapped argument, such as thirdBlock for fourthBlock,
     * would compile and put a view in the wrong field.
     */
    private ProfileHeaderBinding(@NonNull LinearLayout rootView,
                                 @NonNull ConstraintLayout firstBlock,
                                 @NonNull ConstraintLayout secondBlock,
                                 @NonNull ConstraintLayout thirdBlock,
                                 @NonNull IconView icon,
                                 @NonNull TextView firstText,
                                 @NonNull TextView secondText,
                                 @NonNull TextView thirdText,
                                 @NonNull ConstraintLayout fourthBlock,
                                 @NonNull View firstDivider,
                                 @NonNull View secondDivider,
                                 @NonNull View thirdDivider) {
        this.rootView = rootView;
        this.firstBlock = firstBlock;
        // Each alias is assigned from the field just set, so it holds the identical reference.
        this.clBig = this.firstBlock;
        this.secondBlock = secondBlock;
        this.clSmall1 = this.secondBlock;
        this.thirdBlock = thirdBlock;
        this.clSmall2 = this.thirdBlock;
        this.icon = icon;
        // ivMore is set from the parameter rather than the field, which yields the same reference
        // as icon.
        this.ivMore = icon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthBlock = fourthBlock;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        int id;

        // Lookups follow the constructor order, not the field order. The first view that
        // ViewBindings.findChildViewById returns null for throws, and later views are not looked up.
        id = 2131296458;
        ConstraintLayout firstBlock = ViewBindings.findChildViewById(rootView, id);
        // The message uses getResourceName on the root's Resources, so it shows the id's
        // package:type/entry name rather than the number.
        if (firstBlock == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131296507;
        ConstraintLayout secondBlock = ViewBindings.findChildViewById(rootView, id);
        if (secondBlock == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131296508;
        ConstraintLayout thirdBlock = ViewBindings.findChildViewById(rootView, id);
        if (thirdBlock == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The icon is looked up after all three small blocks but before the texts. A layout
        // missing both the icon and a text reports only the icon.
        id = 2131296849;
        IconView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297535;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297595;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297788;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // fourthBlock is looked up after the texts, not next to thirdBlock, matching its place in
        // the constructor's parameter list.
        id = 2131297919;
        ConstraintLayout fourthBlock = ViewBindings.findChildViewById(rootView, id);
        if (fourthBlock == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The dividers come last, so a layout missing a divider fails only after every block, the
        // icon and all texts have been found.
        id = 2131297923;
        View firstDivider = ViewBindings.findChildViewById(rootView, id);
        if (firstDivider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297924;
        View secondDivider = ViewBindings.findChildViewById(rootView, id);
        if (secondDivider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297925;
        View thirdDivider = ViewBindings.findChildViewById(rootView, id);
        if (thirdDivider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not this LinearLayout type throws ClassCastException here, after all
        // eleven lookups have passed.
        return new ProfileHeaderBinding((LinearLayout) rootView, firstBlock, secondBlock, thirdBlock, icon,
                firstText, secondText, thirdText, fourthBlock, firstDivider, secondDivider, thirdDivider);
    }
}
