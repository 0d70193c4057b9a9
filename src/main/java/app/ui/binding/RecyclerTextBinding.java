/*
 * Binds a rounded constraint layout that holds a list, a title, a subtitle and a divider, all
 * required. The inflate path creates the view and passes it straight to bind. titleView is a
 * second name for titleText, so both fields reach the same view. The divider is kept as a plain
 * View, so any view type is accepted there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class RecyclerTextBinding {
  private final RoundedConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  /** The pickers' name for the title. */
  public final TextView titleView;

  public final View dividerView;

  private RecyclerTextBinding(RoundedConstraintLayout rootView,
      RecyclerView recyclerView, TextView titleText,
      TextView subtitleText, View dividerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.titleView = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  public RoundedConstraintLayout getRootView() {
    return rootView;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent only for layout parameters. The view joins the parent only when
   * attachToParent is true, and that case requires a non-null parent.
   */
  public static RecyclerTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493025, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run list, title, subtitle, divider, and the first null stops the rest. A layout missing
   * both the subtitle and the divider reports the subtitle.
   */
  public static RecyclerTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131297292;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297800;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297888;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297984;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new RecyclerTextBinding((RoundedConstraintLayout) rootView, recyclerView, titleText,
          subtitleText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
