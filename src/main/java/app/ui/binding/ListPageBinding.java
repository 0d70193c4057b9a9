/*
 * Binds a list page whose root ConstraintLayout holds two lists, a title and subtitle, a
 * thumbnail, and several plain views used as divider, separators, overlay, shadow and footer. bind
 * looks up eleven children by id in a fixed order and throws on the first missing one, naming it.
 * getRoot then returns the root it was given. The root appears twice in the binding, as the
 * private root and as listContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;

public final class ListPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View overlay;

  @NonNull
  public final View shadow;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final View footer;

  /**
   * rootView and listContainer are the same object, so listContainer is not a separate nested
   * layout, and changes made through either reach the one root view.
   */
  private ListPageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout listContainer, @NonNull final RecyclerView primaryList,
      @NonNull final RecyclerView secondaryList, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final View divider,
      @NonNull final View separatorTop, @NonNull final View separatorBottom,
      @NonNull final View overlay, @NonNull final View shadow,
      @NonNull final AppCompatImageView thumbnail, @NonNull final View footer) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.overlay = overlay;
    this.shadow = shadow;
    this.thumbnail = thumbnail;
    this.footer = footer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run primaryList, secondaryList, titleText, subtitleText, divider, separatorTop,
   * separatorBottom, overlay, shadow, preview_image, footer. If, say, overlay and footer are both
   * absent, only overlay is reported.
   */
  @NonNull
  public static ListPageBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The container is the root itself, cast before any lookup. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException at once, before any missing child
      // can be reported.
      final ConstraintLayout listContainer = (ConstraintLayout) rootView;

      id = R.id.primaryList;
      final RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      final RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The divider, the two separators, overlay, shadow and footer are held only as View, so any
      // view class carrying these ids satisfies the lookup.
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      final View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      final View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.overlay;
      final View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.shadow;
      final View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The thumbnail field is found under the preview_image id, so that is the name an error
      // message shows when it is absent.
      id = R.id.preview_image;
      final AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.footer;
      final View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new ListPageBinding((ConstraintLayout) rootView, listContainer, primaryList,
          secondaryList, titleText, subtitleText, divider, separatorTop, separatorBottom, overlay,
          shadow, thumbnail, footer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
