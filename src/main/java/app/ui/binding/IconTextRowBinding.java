/*
 * Binds a constraint-layout row with two side icons, an arrow icon, a title and a subtitle to
 * typed fields. bind looks up the five children by id in order and throws naming the first missing
 * one. Otherwise it wraps them with the root cast to ConstraintLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconView leftIcon;

  @NonNull
  public final IconView rightIcon;

  /**
   * This is the app's own TextView type from the core views package, imported in place of the
   * framework one.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final IconView ivArrow;

  /**
   * leftIcon, rightIcon and ivArrow share the IconView type, so a swap among them would compile
   * and put the wrong icon behind a field.
   */
  private IconTextRowBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final IconView leftIcon, @NonNull final IconView rightIcon,
      @NonNull final TextView subtitleView, @NonNull final TextView titleView,
      @NonNull final IconView ivArrow) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.ivArrow = ivArrow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order is leftIcon, rightIcon, iconRowSubtitleView, titleView, ivArrow; the subtitle field is
    // filled from iconRowSubtitleView. If both icons are missing, the message names leftIcon.
    missingId: {
      id = R.id.leftIcon;
      final IconView leftIcon = ViewBindings.findChildViewById(rootView, R.id.leftIcon);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      final IconView rightIcon = ViewBindings.findChildViewById(rootView, R.id.rightIcon);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.iconRowSubtitleView;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.iconRowSubtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      final IconView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      return new IconTextRowBinding((ConstraintLayout) rootView, leftIcon, rightIcon, subtitleView,
          titleView, ivArrow);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
