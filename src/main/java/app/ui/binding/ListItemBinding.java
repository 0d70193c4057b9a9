/*
 * Binds a row view with a ConstraintLayout root to its barrier, icon, button container, nested
 * list, a platform text view and a text view of the app's own TextView class. bind is the only
 * entry point. It resolves each child in order, throws with the resource name of the first one it
 * cannot find, and otherwise builds the holder exposed through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ListItemBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final AppCompatImageView iconImage;

  public final LinearLayout buttonContainer;
  /** The screens' name for buttonContainer. */
  public final LinearLayout llClearFilter;

  public final RecyclerView itemList;

  public final TextView titleText;

  /**
   * Written fully qualified because titleText already uses the imported platform TextView, which
   * has the same simple name as this class.
   */
  public final com.evtevan.v2.core.ui.views.TextView badgeText;

  private ListItemBinding(ConstraintLayout rootView, Barrier barrier,
      AppCompatImageView iconImage, LinearLayout buttonContainer, RecyclerView itemList,
      TextView titleText, com.evtevan.v2.core.ui.views.TextView badgeText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.iconImage = iconImage;
    this.buttonContainer = buttonContainer;
    // Both fields receive the same object, so visibility or click changes made through one are
    // seen through the other.
    this.llClearFilter = buttonContainer;
    this.itemList = itemList;
    this.titleText = titleText;
    this.badgeText = badgeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296792;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296980;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131297279;
      // Shares its numeric ID with recyclerView in SearchListBinding5.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131297513;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297761;
      // The declared type fixes what the generic lookup returns. The same numeric ID is used for
      // footerText in ProfileCardBinding2 and SearchListBinding5.
      com.evtevan.v2.core.ui.views.TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails here rather than at the start.
      return new ListItemBinding((ConstraintLayout) rootView, barrier, iconImage, buttonContainer,
          itemList, titleText, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
