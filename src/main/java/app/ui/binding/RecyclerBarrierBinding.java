/*
 * Builds a holder for a RoundedConstraintLayout root and six required children: a barrier, a
 * recycler view and four text views. inflate creates the layout from a fixed layout resource,
 * optionally adds it to a parent, then passes it to bind. bind looks up each child, throws a
 * NullPointerException naming the first one absent, and otherwise returns the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerBarrierBinding {
  private final RoundedConstraintLayout rootView;

  public final Barrier barrier;

  public final RoundedConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  private RecyclerBarrierBinding(RoundedConstraintLayout rootView, Barrier barrier,
      RoundedConstraintLayout contentLayout, RecyclerView recyclerView, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerBarrierBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated layout itself as the view to
    // bind, while a non-null parent still lets the inflater give it layout params. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(2131492976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBarrierBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, 2131296379);
      if (barrier == null) {
        break missingId;
      }
      // The root view also serves as the content layout.
      RoundedConstraintLayout contentLayout = (RoundedConstraintLayout) rootView;
      // The cast above runs before the remaining lookups, so a root of the wrong type fails with
      // ClassCastException even when a later child is also missing.
      id = 2131297292;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297292);
      if (recyclerView == null) {
        break missingId;
      }
      id = 2131297796;
      TextView textOne = ViewBindings.findChildViewById(rootView, 2131297796);
      if (textOne == null) {
        break missingId;
      }
      id = 2131297833;
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297833);
      if (textTwo == null) {
        break missingId;
      }
      id = 2131297855;
      TextView textThree = ViewBindings.findChildViewById(rootView, 2131297855);
      if (textThree == null) {
        break missingId;
      }
      id = 2131297888;
      TextView textFour = ViewBindings.findChildViewById(rootView, 2131297888);
      if (textFour == null) {
        break missingId;
      }
      // contentLayout fills both the root slot and the contentLayout slot, so getRoot() and the
      // contentLayout field return the same object.
      return new RecyclerBarrierBinding(contentLayout, barrier, contentLayout, recyclerView,
          textOne, textTwo, textThree, textFour);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
