/*
 * Inflates or binds a RoundedConstraintLayout-rooted layout holding a Barrier, a RecyclerView and
 * five text views. inflate builds the tree from its layout resource, attaches it to a parent if
 * asked, and then calls bind. bind finds the barrier, then the recycler, then the texts in order,
 * and stops at the first one it cannot find with a NullPointerException. The container field is
 * never looked up, because it is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RecyclerLayoutBinding {

    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * The same object as rootView and getRoot(), not a separate child view.
     */
    @NonNull
    public final RoundedConstraintLayout container;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The texts arrive first through fifth, while the fields are declared alphabetically. All five
     * are TextView, so a swapped argument would compile and put text in the wrong field.
     */
    private RecyclerLayoutBinding(@NonNull RoundedConstraintLayout rootView,
                                  @NonNull Barrier barrier,
                                  @NonNull RoundedConstraintLayout container,
                                  @NonNull RecyclerView recycler,
                                  @NonNull TextView firstText,
                                  @NonNull TextView secondText,
                                  @NonNull TextView thirdText,
                                  @NonNull TextView fourthText,
                                  @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.container = container;
        this.fifthText = fifthText;
        this.firstText = firstText;
        this.fourthText = fourthText;
        this.recycler = recycler;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // without attaching it yet.
        View root = inflater.inflate(2131493043, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException and
        // bind is never reached.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is absent the exception escapes with the root
        // already added to parent.
        return RecyclerLayoutBinding.bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id;

        id = 2131296379;
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast comes after the barrier has been found but before the recycler is searched. A
        // root of the wrong type fails here with ClassCastException, and the remaining ids are
        // never checked.
        RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;
        id = 2131297279;
        // The view at this id must be an androidx RecyclerView, or the assignment throws
        // ClassCastException.
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297501;
        TextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297561;
        TextView secondText = ViewBindings.findChildViewById(rootView, id);
        if (secondText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297690;
        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
        if (thirdText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297749;
        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
        if (fourthText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297761;
        TextView fifthText = ViewBindings.findChildViewById(rootView, id);
        if (fifthText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is cast again here. It is the same object as container, so the holder's root
        // and container fields are identical.
        return new RecyclerLayoutBinding((RoundedConstraintLayout) rootView, barrier, container,
                recycler, firstText, secondText, thirdText, fourthText, fifthText);
    }
}
