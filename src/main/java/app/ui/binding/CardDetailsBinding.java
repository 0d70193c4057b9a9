/*
 * Holds typed references to the seven child views of a card layout so callers can reach them
 * without repeated lookups. The only way in is the static bind method. It finds each child under a
 * given root view by id, in a fixed order, and stops at the first one it cannot find, throwing an
 * error that names that id. When every child is present it casts the root to a ConstraintLayout
 * and builds the binding, whose fields are final and set once.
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

public final class CardDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  private CardDetailsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView avatar, @NonNull final AppCompatImageView thumbnail,
      @NonNull final RecyclerView itemsList, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView priceText,
      @NonNull final TextView dateText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.thumbnail = thumbnail;
    this.itemsList = itemsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
  }

  /**
   * Looks up avatar, thumbnail, list, title_request, subtitle_request, secondary_text and date in
   * that order. Because id is overwritten before each lookup, it holds the id that just failed
   * whenever the block is left by break. For example, if both thumbnail and date are absent, the
   * lookup stops at thumbnail and only that id is reported.
   */
  @NonNull
  public static CardDetailsBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      final AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      final AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.list;
      final RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.title_request;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_request;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.date;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class fails here
      // with a ClassCastException rather than with the missing-view error.
      return new CardDetailsBinding((ConstraintLayout) rootView, avatar, thumbnail, itemsList,
          titleText, subtitleText, priceText, dateText);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing date view
    // gives a message ending in id/date.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
