/*
 * Holds a RoundedConstraintLayout root with a recycler view, two text views and an icon view.
 * inflate builds the layout from a fixed layout resource, adds it to parent only when asked, and
 * binds it. bind finds the four children in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerIconBinding {
  private final RoundedConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView textOne;

  public final TextView textTwo;

  public final IconView iconView;

  private RecyclerIconBinding(RoundedConstraintLayout rootView, RecyclerView recyclerView,
      TextView textOne, TextView textTwo, IconView iconView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.iconView = iconView;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerIconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added by hand, so bind gets the inflated layout
    // rather than the parent; a null parent works only with attachToParent false.
    View root = inflater.inflate(2131493028, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerIconBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
      if (recyclerView == null) {
        break missingId;
      }
      id = 2131297750;
      TextView textOne = ViewBindings.findChildViewById(rootView, 2131297750);
      if (textOne == null) {
        break missingId;
      }
      id = 2131297761;
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297761);
      if (textTwo == null) {
        break missingId;
      }
      id = 2131297968;
      IconView iconView = ViewBindings.findChildViewById(rootView, 2131297968);
      if (iconView == null) {
        break missingId;
      }
      // The root cast happens only after all four lookups succeed; a root that is not a
      // RoundedConstraintLayout fails here with ClassCastException rather than the missing-view
      // message.
      return new RecyclerIconBinding((RoundedConstraintLayout) rootView, recyclerView, textOne,
          textTwo, iconView);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
