/*
 * Holds direct references to the views of the details form, whose root is a
 * RoundedConstraintLayout, so callers can reach them without repeated lookups. inflate builds
 * R.layout.view_details_form, adds it to a parent when asked and hands the root to bind. bind
 * looks up seventeen child views by id in a fixed order. It either returns a binding holding all
 * of them or throws, naming the first id it could not find. Every field is final and set once in
 * the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.CheckBox;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout}.
 */
@SuppressWarnings("unused")
public final class DetailsFormBinding {
    /**
     * Root of the bound hierarchy; it is the same object that was passed to bind, kept private and
     * exposed through getRoot.
     */
    private final RoundedConstraintLayout rootView;

    /**
     * Each public field below is non-null by construction, because bind reaches the constructor
     * only after every lookup has returned a view.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final Group group;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Ten TextView fields follow, named by ordinal and declared in alphabetical order. Pair each
     * field with its id through bind, not by its position here.
     */
    @NonNull
    public final TextView textEighth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textNinth;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textSeventh;

    @NonNull
    public final TextView textSixth;

    @NonNull
    public final TextView textTenth;

    @NonNull
    public final TextView textThird;

    /**
     * Only bind calls this constructor. Its parameter order differs from the field declaration
     * order, so a new view must be added at the same position here and in the call at the end of
     * bind.
     */
    private DetailsFormBinding(
            @NonNull RoundedConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout container,
            @NonNull Group group,
            @NonNull PhotoView photoView,
            @NonNull LinearLayout detailsLayout,
            @NonNull ScrollView scrollView,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond,
            @NonNull TextView textThird,
            @NonNull TextView textFourth,
            @NonNull TextView textFifth,
            @NonNull TextView textSixth,
            @NonNull TextView textSeventh,
            @NonNull TextView textEighth,
            @NonNull TextView textNinth,
            @NonNull TextView textTenth
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.checkBox = checkBox;
        this.container = container;
        this.group = group;
        this.photoView = photoView;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.textTenth = textTenth;
    }

    /**
     * Returns the root view bind received, already cast to RoundedConstraintLayout.
     */
    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the binding only when all seventeen lookups succeed, so no partial binding is ever
     * returned. view must be a RoundedConstraintLayout or the final cast throws
     * ClassCastException. Each found child must also have its declared class, or its own cast
     * throws.
     */
    @NonNull
    public static DetailsFormBinding bind(@NonNull View view) {
        // Holds the id currently being searched; after a failed lookup it still names that id,
        // which is what the error message reports.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, so only the earliest
            // missing id is reported. For example, if both R.id.group and R.id.text_third are
            // absent, the exception names only the group id.
            id = R.id.barrier;
            // ViewBindings.findChildViewById searches the children of view, not view itself, and
            // returns null when none of them has the id.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = R.id.check_box;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                if (checkBox != null) {
                    id = R.id.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = R.id.group;
                        Group group = (Group) ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            id = R.id.photo_view;
                            PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(view, id);
                            if (photoView != null) {
                                id = R.id.details_layout;
                                LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (detailsLayout != null) {
                                    id = R.id.scroll_view;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = R.id.text_first;
                                        TextView textFirst = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textFirst != null) {
                                            id = R.id.text_second;
                                            TextView textSecond = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textSecond != null) {
                                                id = R.id.text_third;
                                                TextView textThird = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textThird != null) {
                                                    id = R.id.text_fourth;
                                                    TextView textFourth = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textFourth != null) {
                                                        id = R.id.text_fifth;
                                                        TextView textFifth = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textFifth != null) {
                                                            id = R.id.text_sixth;
                                                            TextView textSixth = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textSixth != null) {
                                                                id = R.id.text_seventh;
                                                                TextView textSeventh = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textSeventh != null) {
                                                                    id = R.id.subtitle_view;
                                                                    TextView textEighth = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textEighth != null) {
                                                                        id = R.id.text_ninth;
                                                                        TextView textNinth = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textNinth != null) {
                                                                            id = R.id.text_tenth;
                                                                            TextView textTenth = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textTenth != null) {
                                                                                // Reached only when every lookup above returned
                                                                                // non-null; the root itself is cast, not looked up.
                                                                                return new DetailsFormBinding((RoundedConstraintLayout) view, barrier, checkBox, container, group, photoView, detailsLayout, scrollView, textFirst, textSecond, textThird, textFourth, textFifth, textSixth, textSeventh, textEighth, textNinth, textTenth);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control arrives here only when some lookup returned null and the nested ifs fell through
        // to the end of the block. getResourceName turns the numeric id into its package:type/name
        // form for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throws so that no binding with a missing view escapes; the message ends with the
        // resource name from the previous step.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls
     * parent.addView.
     */
    @NonNull
    public static DetailsFormBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with the attach flag forced to false so the call returns the layout's own root
        // rather than parent, while parent still supplies layout parameters. Passing true would
        // make bind receive parent instead.
        View root = inflater.inflate(R.layout.view_details_form, parent, false);
        // Attaching is done separately so the same root reaches bind either way.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing id throws only after the root has already
        // been added to parent.
        return bind(root);
    }
}
