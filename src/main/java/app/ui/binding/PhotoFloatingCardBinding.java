/*
 * Binds a card's photo, icon, floating container, dot and four text views to typed fields. bind
 * looks them up by id in a fixed order and throws naming the first missing id. Otherwise it keeps
 * the given root as a plain View without any cast, so any view type can serve as the root as long
 * as it holds all eight children.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.floating.FloatingLinearLayout;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoFloatingCardBinding {
  /**
   * Held as View rather than a layout type, matching bind's lack of a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final FloatingLinearLayout floatingLayout;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The constructor takes dotView last although the field is declared before the text fields. The
   * four TextView parameters share a type, so their order can be mixed up without a compile error.
   */
  private PhotoFloatingCardBinding(@NonNull final View rootView,
      @NonNull final PhotoView photoView, @NonNull final IconView iconView,
      @NonNull final FloatingLinearLayout floatingLayout, @NonNull final TextView detailView,
      @NonNull final TextView statusView, @NonNull final TextView subtitleView,
      @NonNull final TextView titleView, @NonNull final DotView dotView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.iconView = iconView;
    this.floatingLayout = floatingLayout;
    this.dotView = dotView;
    this.detailView = detailView;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static PhotoFloatingCardBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Several fields are filled from ids whose names differ: photoView from imageView, iconView
    // from cardIconView, titleView from cardTitleView and dotView from cardDotView.
    missingId: {
      id = R.id.imageView;
      final PhotoView photoView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.cardIconView;
      final IconView iconView = ViewBindings.findChildViewById(rootView, R.id.cardIconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.floatingLayout;
      final FloatingLinearLayout floatingLayout = ViewBindings.findChildViewById(rootView, R.id.floatingLayout);
      if (floatingLayout == null) {
        break missingId;
      }

      id = R.id.detailView;
      final TextView detailView = ViewBindings.findChildViewById(rootView, R.id.detailView);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.statusView;
      final TextView statusView = ViewBindings.findChildViewById(rootView, R.id.statusView);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.cardTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.cardTitleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cardDotView;
      final DotView dotView = ViewBindings.findChildViewById(rootView, R.id.cardDotView);
      if (dotView == null) {
        break missingId;
      }

      // No ClassCastException can come from this step, since rootView is passed through as a View.
      return new PhotoFloatingCardBinding(rootView, photoView, iconView, floatingLayout, detailView,
          statusView, subtitleView, titleView, dotView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
