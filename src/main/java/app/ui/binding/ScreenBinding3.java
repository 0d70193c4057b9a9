/*
 * Binds a screen built on an androidx ConstraintLayout: a toolbar, a RecyclerView, a FrameLayout,
 * a LinearLayoutCompat container and a divider view. The one-argument inflate delegates with no
 * parent and no attaching. The three-argument form inflates the fixed layout and optionally
 * attaches it. Both end in bind, which resolves the five children in order and throws on the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ScreenBinding3 {
    private final ConstraintLayout rootView;

    public final ConstraintLayout contentView;

    public final FrameLayout frameContainer;

    public final LinearLayoutCompat linearContainer;

    public final RecyclerView recyclerView;

    public final View dividerView;

    public final Toolbar toolbar;

    private ScreenBinding3(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull FrameLayout frameContainer,
            @NonNull LinearLayoutCompat linearContainer, @NonNull RecyclerView recyclerView,
            @NonNull View dividerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater builds no layout params for the root, so the root's
     * layout_ attributes are not applied until it is added to a container.
     */
    @NonNull
    public static ScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492914, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only five of the six public views need a lookup. The toolbar is checked last, so a layout
     * lacking it still has its four other children resolved before the error.
     */
    @NonNull
    public static ScreenBinding3 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            // contentView is the root itself, cast before any lookup. A root that is not a
            // ConstraintLayout therefore throws a ClassCastException even when every child exists.
            ConstraintLayout contentView = (ConstraintLayout) rootView;

            id = 2131296690;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131296995;
            LinearLayoutCompat linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = 2131297292;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297322;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131297453;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and contentView receive the same object.
            return new ScreenBinding3((ConstraintLayout) rootView, contentView, frameContainer,
                    linearContainer, recyclerView, dividerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
