/*
 * Binds an inflated layout with an icon, a content layout, a RecyclerView and a text view; bind
 * finds the four children in order and throws on the first missing, and the constructor stores the
 * list and the text view each under two field names so both names reach the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding4 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView list;
  /** The screens' name for list. */
  public final RecyclerView rvItems;

  @NonNull
  public final TextView emptyText;

  /**
   * Holds the same TextView as emptyText; it is set in the constructor, not looked up separately.
   */
  public final TextView llEmptyView;

  /**
   * Only five views are taken; rvItems and llEmptyView are filled from list and emptyText, so
   * there is no separate lookup that could fail for them.
   */
  private RecyclerListBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView list, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.list = list;
    this.rvItems = list;
    this.emptyText = emptyText;
    this.llEmptyView = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding4 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = 2131296832;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296998;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297279;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297761;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast to androidx ConstraintLayout after the lookups succeed; a root of another
      // class throws ClassCastException, not the missing-view error.
      return new RecyclerListBinding4((ConstraintLayout) rootView, icon, contentLayout, list,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
