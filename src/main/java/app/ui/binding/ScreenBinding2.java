/*
 * Holds typed references to the views of one layout so callers can reach them as fields instead of
 * looking each one up by ID. Either inflate builds the view tree from a layout resource and hands
 * its root to bind, or a caller passes an existing root straight to bind. bind looks up every
 * required child by resource ID in a fixed order, stops at the first one that is absent and throws
 * with that ID's resource name, and otherwise passes all the views it found to the private
 * constructor. The resulting object only holds final references and shares no mutable state of its
 * own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.EditText;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.EditorActionView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

/**
 * Final, with a private constructor whose only caller is bind, so inflate and bind are the only
 * ways to get an instance, and every child field has passed bind's null check before the object
 * exists.
 */
public final class ScreenBinding2 {
    /**
     * Private and exposed only through getRoot; it is the very view passed to bind, cast to the
     * app's own ConstraintLayout type.
     */
    private final ConstraintLayout rootView;
    /**
     * Each public field is a child of the root found by bind under its own resource ID; all are
     * final and set once by the constructor, so callers read them directly and can never reassign
     * them.
     */
    public final Barrier barrier;
    public final Button button;
    /**
     * The thirteen fields of this type use the app's own ConstraintLayout class, the same class as
     * the root, not the androidx one.
     */
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final ConstraintLayout fifthLayout;
    public final ConstraintLayout sixthLayout;
    public final ConstraintLayout seventhLayout;
    public final ConstraintLayout eighthLayout;
    public final ConstraintLayout ninthLayout;
    public final ConstraintLayout tenthLayout;
    public final ConstraintLayout eleventhLayout;
    /**
     * Written with its full package name because the simple name ConstraintLayout is already
     * imported from the app's views package, and both classes appear in this binding; the view at
     * this ID must be the androidx class.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout compatConstraintLayout;
    public final ConstraintLayout twelfthLayout;
    public final RoundedFrameLayout roundedFrame;
    public final ConstraintLayout thirteenthLayout;
    public final EditText editText;
    /**
     * Declaration order here matches the order of the lookups in bind, which run by ascending ID,
     * which is why the third field of this type sits after photoView rather than beside the other
     * two.
     */
    public final EditorActionView firstEditorAction;
    public final EditorActionView secondEditorAction;
    public final IconView firstIcon;
    public final IconView secondIcon;
    public final IconView thirdIcon;
    public final IconView fourthIcon;
    public final IconView fifthIcon;
    public final IconView sixthIcon;
    public final PhotoView photoView;
    public final EditorActionView thirdEditorAction;
    public final IconView seventhIcon;
    public final IconView eighthIcon;
    public final IconView ninthIcon;
    public final RoundedLinearLayout firstRoundedLinear;
    public final LinearLayout firstLinear;
    public final LinearLayout secondLinear;
    public final LinearLayout thirdLinear;
    public final LinearLayout fourthLinear;
    public final LinearLayout fifthLinear;
    public final LinearLayout sixthLinear;
    public final RoundedLinearLayout secondRoundedLinear;
    public final LinearLayout seventhLinear;
    /**
     * This class only finds the three recyclers; it sets no adapter or layout manager on any of
     * them.
     */
    public final RecyclerView firstRecycler;
    public final RecyclerView secondRecycler;
    public final RecyclerView thirdRecycler;
    public final NestedScrollView nestedScroll;
    public final HorizontalScrollView horizontalScroll;
    public final Toolbar toolbar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    /**
     * Fields typed as plain View accept whatever view class sits at their ID, so for these only
     * absence can make bind fail.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    /**
     * Stores its arguments and checks nothing, so the non-null guarantee rests entirely on bind.
     * The parameter order must match the argument order in bind's return statement exactly; many
     * neighbouring parameters share a type, so a swapped pair would still compile and silently
     * bind the wrong views.
     */
    private ScreenBinding2(ConstraintLayout rootView, Barrier barrier,
            Button button, ConstraintLayout firstLayout,
            ConstraintLayout secondLayout, ConstraintLayout thirdLayout,
            ConstraintLayout fourthLayout, ConstraintLayout fifthLayout,
            ConstraintLayout sixthLayout, ConstraintLayout seventhLayout,
            ConstraintLayout eighthLayout, ConstraintLayout ninthLayout,
            ConstraintLayout tenthLayout, ConstraintLayout eleventhLayout,
            androidx.constraintlayout.widget.ConstraintLayout compatConstraintLayout,
            ConstraintLayout twelfthLayout, RoundedFrameLayout roundedFrame,
            ConstraintLayout thirteenthLayout, EditText editText,
            EditorActionView firstEditorAction,
            EditorActionView secondEditorAction, IconView firstIcon,
            IconView secondIcon, IconView thirdIcon,
            IconView fourthIcon, IconView fifthIcon,
            IconView sixthIcon, PhotoView photoView,
            EditorActionView thirdEditorAction, IconView seventhIcon,
            IconView eighthIcon, IconView ninthIcon,
            RoundedLinearLayout firstRoundedLinear, LinearLayout firstLinear,
            LinearLayout secondLinear, LinearLayout thirdLinear,
            LinearLayout fourthLinear, LinearLayout fifthLinear,
            LinearLayout sixthLinear, RoundedLinearLayout secondRoundedLinear,
            LinearLayout seventhLinear, RecyclerView firstRecycler,
            RecyclerView secondRecycler, RecyclerView thirdRecycler,
            NestedScrollView nestedScroll, HorizontalScrollView horizontalScroll,
            Toolbar toolbar, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText, TextView seventhText,
            TextView eighthText, View firstView, View secondView,
            View thirdView, View fourthView, View fifthView,
            View sixthView) {
        // One-to-one reference stores: the fields are the same view objects that live in the tree
        // under the root, not copies, so changes made through them show on screen.
        this.rootView = rootView;
        this.barrier = barrier;
        this.button = button;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.ninthLayout = ninthLayout;
        this.tenthLayout = tenthLayout;
        this.eleventhLayout = eleventhLayout;
        this.compatConstraintLayout = compatConstraintLayout;
        this.twelfthLayout = twelfthLayout;
        this.roundedFrame = roundedFrame;
        this.thirteenthLayout = thirteenthLayout;
        this.editText = editText;
        this.firstEditorAction = firstEditorAction;
        this.secondEditorAction = secondEditorAction;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.photoView = photoView;
        this.thirdEditorAction = thirdEditorAction;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.firstRoundedLinear = firstRoundedLinear;
        this.firstLinear = firstLinear;
        this.secondLinear = secondLinear;
        this.thirdLinear = thirdLinear;
        this.fourthLinear = fourthLinear;
        this.fifthLinear = fifthLinear;
        this.sixthLinear = sixthLinear;
        this.secondRoundedLinear = secondRoundedLinear;
        this.seventhLinear = seventhLinear;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.thirdRecycler = thirdRecycler;
        this.nestedScroll = nestedScroll;
        this.horizontalScroll = horizontalScroll;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Returns the view bind received, which is the top of the tree whether it came from inflate or
     * from a caller's own view.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached form: with a null parent and attachToParent false, the root gets no layout
     * parameters from any parent and is added nowhere.
     */
    public static ScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch calls
     * parent.addView on it.
     */
    public static ScreenBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to LayoutInflater is always false, so the call returns the
        // layout's own root rather than parent; a non-null parent still lets the inflater give the
        // root matching layout parameters. Attaching is done separately below so bind always runs
        // on the layout's root.
        View root = inflater.inflate(2131492940, parent, false);
        // Adds the root as the last child of parent before bind runs, so the root is already in
        // parent when the lookups happen.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child makes bind throw here as well, so inflate never returns a binding with
        // absent views.
        return bind(root);
    }

    /**
     * rootView must be an instance of the app's ConstraintLayout, because the success path casts
     * it; any other class fails with ClassCastException, but only after every lookup has
     * succeeded.
     */
    public static ScreenBinding2 bind(View rootView) {
        // Declared outside the labelled block so the code after the block can still read which ID
        // was being looked up when a lookup failed.
        int id;
        // Every lookup that returns null breaks out of this labelled block, skipping the remaining
        // lookups and the return; the block cannot end normally without returning, so the code
        // after it runs only on failure.
        missingId: {
            // Only the first missing ID is reported: if both the barrier and the button were
            // absent, the break happens here with id still holding the barrier's ID, and the
            // button is never looked up.
            id = 2131296382;
            // findChildViewById searches the children of rootView for this ID and returns null
            // when none matches; the result is assigned without an explicit cast, so a view of
            // another class at this ID fails with ClassCastException rather than being treated as
            // missing.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131296409;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Each later lookup repeats the same pattern: set id first, then look up, so that id
            // always names the lookup that just ran when a break happens.
            id = 2131296456;
            ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131296457;
            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131296462;
            ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131296468;
            ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthLayout == null) {
                break missingId;
            }

            id = 2131296469;
            ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = 2131296472;
            ConstraintLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
            if (sixthLayout == null) {
                break missingId;
            }

            id = 2131296476;
            ConstraintLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
            if (seventhLayout == null) {
                break missingId;
            }

            id = 2131296479;
            ConstraintLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
            if (eighthLayout == null) {
                break missingId;
            }

            id = 2131296480;
            ConstraintLayout ninthLayout = ViewBindings.findChildViewById(rootView, id);
            if (ninthLayout == null) {
                break missingId;
            }

            id = 2131296481;
            ConstraintLayout tenthLayout = ViewBindings.findChildViewById(rootView, id);
            if (tenthLayout == null) {
                break missingId;
            }

            id = 2131296485;
            ConstraintLayout eleventhLayout = ViewBindings.findChildViewById(rootView, id);
            if (eleventhLayout == null) {
                break missingId;
            }

            id = 2131296491;
            // Unlike its neighbours, this lookup targets the androidx ConstraintLayout class, so a
            // view of the app's ConstraintLayout class at this ID would not satisfy it.
            androidx.constraintlayout.widget.ConstraintLayout compatConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (compatConstraintLayout == null) {
                break missingId;
            }

            id = 2131296497;
            ConstraintLayout twelfthLayout = ViewBindings.findChildViewById(rootView, id);
            if (twelfthLayout == null) {
                break missingId;
            }

            id = 2131296506;
            RoundedFrameLayout roundedFrame = ViewBindings.findChildViewById(rootView, id);
            if (roundedFrame == null) {
                break missingId;
            }

            id = 2131296511;
            ConstraintLayout thirteenthLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirteenthLayout == null) {
                break missingId;
            }

            // The editor's input field is required like every other child; there are no optional
            // views in this binding.
            id = 2131296628;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = 2131296784;
            EditorActionView firstEditorAction = ViewBindings.findChildViewById(rootView, id);
            if (firstEditorAction == null) {
                break missingId;
            }

            id = 2131296785;
            EditorActionView secondEditorAction = ViewBindings.findChildViewById(rootView, id);
            if (secondEditorAction == null) {
                break missingId;
            }

            id = 2131296823;
            IconView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131296824;
            IconView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131296832;
            IconView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = 2131296851;
            IconView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = 2131296852;
            IconView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            id = 2131296853;
            IconView sixthIcon = ViewBindings.findChildViewById(rootView, id);
            if (sixthIcon == null) {
                break missingId;
            }

            // A single PhotoView lookup sits between the icon lookups, keeping the ascending ID
            // order used throughout the block.
            id = 2131296865;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131296870;
            EditorActionView thirdEditorAction = ViewBindings.findChildViewById(rootView, id);
            if (thirdEditorAction == null) {
                break missingId;
            }

            id = 2131296871;
            IconView seventhIcon = ViewBindings.findChildViewById(rootView, id);
            if (seventhIcon == null) {
                break missingId;
            }

            id = 2131296884;
            IconView eighthIcon = ViewBindings.findChildViewById(rootView, id);
            if (eighthIcon == null) {
                break missingId;
            }

            id = 2131296900;
            IconView ninthIcon = ViewBindings.findChildViewById(rootView, id);
            if (ninthIcon == null) {
                break missingId;
            }

            // Rounded layouts are looked up by their concrete class, so the layout must use that
            // class at this ID, not a plain LinearLayout.
            id = 2131296976;
            RoundedLinearLayout firstRoundedLinear = ViewBindings.findChildViewById(rootView, id);
            if (firstRoundedLinear == null) {
                break missingId;
            }

            id = 2131297004;
            LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
            if (firstLinear == null) {
                break missingId;
            }

            id = 2131297020;
            LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
            if (secondLinear == null) {
                break missingId;
            }

            id = 2131297021;
            LinearLayout thirdLinear = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinear == null) {
                break missingId;
            }

            id = 2131297022;
            LinearLayout fourthLinear = ViewBindings.findChildViewById(rootView, id);
            if (fourthLinear == null) {
                break missingId;
            }

            id = 2131297035;
            LinearLayout fifthLinear = ViewBindings.findChildViewById(rootView, id);
            if (fifthLinear == null) {
                break missingId;
            }

            id = 2131297038;
            LinearLayout sixthLinear = ViewBindings.findChildViewById(rootView, id);
            if (sixthLinear == null) {
                break missingId;
            }

            id = 2131297047;
            RoundedLinearLayout secondRoundedLinear = ViewBindings.findChildViewById(rootView, id);
            if (secondRoundedLinear == null) {
                break missingId;
            }

            id = 2131297068;
            LinearLayout seventhLinear = ViewBindings.findChildViewById(rootView, id);
            if (seventhLinear == null) {
                break missingId;
            }

            // The three recycler lookups, like all others, only fetch the views; nothing here
            // configures them.
            id = 2131297277;
            RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
            if (firstRecycler == null) {
                break missingId;
            }

            id = 2131297278;
            RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondRecycler == null) {
                break missingId;
            }

            id = 2131297285;
            RecyclerView thirdRecycler = ViewBindings.findChildViewById(rootView, id);
            if (thirdRecycler == null) {
                break missingId;
            }

            id = 2131297377;
            NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestedScroll == null) {
                break missingId;
            }

            id = 2131297378;
            HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScroll == null) {
                break missingId;
            }

            // The toolbar is taken from the layout as a child, not created here, so it must exist
            // in the layout resource.
            id = 2131297453;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The eight text lookups follow the same order as their field declarations, from
            // firstText through eighthText.
            id = 2131297586;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131297636;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131297637;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131297638;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131297673;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            id = 2131297693;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingId;
            }

            id = 2131297736;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingId;
            }

            id = 2131297790;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingId;
            }

            // Plain View lookups can fail only by absence, since any view class is assignable to
            // View.
            id = 2131297923;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = 2131297925;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = 2131297926;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = 2131297927;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            id = 2131297932;
            View fifthView = ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            // Last required lookup; passing this check means all of the bind's children were
            // found.
            id = 2131297969;
            View sixthView = ViewBindings.findChildViewById(rootView, id);
            if (sixthView == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the cast of rootView here is the one
            // place the root's own class is checked, and the argument order must mirror the
            // constructor's parameter list.
            return new ScreenBinding2((ConstraintLayout) rootView, barrier, button, firstLayout,
                    secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout,
                    seventhLayout, eighthLayout, ninthLayout, tenthLayout, eleventhLayout,
                    compatConstraintLayout, twelfthLayout, roundedFrame, thirteenthLayout, editText,
                    firstEditorAction, secondEditorAction, firstIcon, secondIcon, thirdIcon,
                    fourthIcon, fifthIcon, sixthIcon, photoView, thirdEditorAction, seventhIcon,
                    eighthIcon, ninthIcon, firstRoundedLinear, firstLinear, secondLinear,
                    thirdLinear, fourthLinear, fifthLinear, sixthLinear, secondRoundedLinear,
                    seventhLinear, firstRecycler, secondRecycler, thirdRecycler, nestedScroll,
                    horizontalScroll, toolbar, firstText, secondText, thirdText, fourthText,
                    fifthText, sixthText, seventhText, eighthText, firstView, secondView, thirdView,
                    fourthView, fifthView, sixthView);
        }
        // Runs only after a break, with id still holding the value whose lookup returned null;
        // getResourceName turns it into a readable resource name for the message and itself throws
        // Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here instead of returning null means callers of bind and inflate never receive a
        // partially filled binding, and the message names the first ID that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
