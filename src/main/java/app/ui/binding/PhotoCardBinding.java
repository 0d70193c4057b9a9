/*
 * Binds a photo card made of an icon, a photo, two column layouts, a title and four cells, all
 * found under a root that must be the app's own ConstraintLayout class. bind checks the nine ids
 * in declaration order and stops at the first missing one with an error naming it. The root is
 * cast only after all are found. The column fields use the app's LinearLayout class, while the
 * title uses the platform TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class PhotoCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView titleText;

  /**
   * The four cells are typed only as View, so any widget carrying the cell ids satisfies the
   * binding. Callers must cast them to use anything beyond View.
   */
  @NonNull
  public final View cell1;

  @NonNull
  public final View cell2;

  @NonNull
  public final View cell3;

  @NonNull
  public final View cell4;

  private PhotoCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final IconView iconView, @NonNull final PhotoView photo,
      @NonNull final LinearLayout leftColumn, @NonNull final LinearLayout rightColumn,
      @NonNull final TextView titleText, @NonNull final View cell1, @NonNull final View cell2,
      @NonNull final View cell3, @NonNull final View cell4) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.photo = photo;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.titleText = titleText;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run iconView, photo, leftColumn, rightColumn, title_page, then cell1 to cell4. The
   * title is found under title_page, so a layout that names it otherwise fails with title_page in
   * the message.
   */
  @NonNull
  public static PhotoCardBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iconView;
      final IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.photo;
      final PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      final LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      final LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.title_page;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cell1;
      final View cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = R.id.cell2;
      final View cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = R.id.cell3;
      final View cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = R.id.cell4;
      final View cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      // The cast targets the app's ConstraintLayout, not the androidx one. A root of any other
      // class fails here with a ClassCastException.
      return new PhotoCardBinding((ConstraintLayout) rootView, iconView, photo, leftColumn,
          rightColumn, titleText, cell1, cell2, cell3, cell4);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
