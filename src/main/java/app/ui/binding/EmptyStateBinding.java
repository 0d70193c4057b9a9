/*
 * Binds the empty-state layout. inflate creates it from widget_empty_state, and bind pulls its
 * picture, Lottie animation, title and message out of the root by id. Each view is also exposed
 * under extra field names, which are plain aliases pointing at the same objects, so a change made
 * through one name is seen through the others. The root must be a ScrollView, and a missing child
 * stops binding with an error naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.R;

public final class EmptyStateBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /** The scan hint's names for the picture and the animation. */
  public final AppCompatImageView ivImage;

  public final LottieAnimationView lavScan;

  /** The picture under the name the list screens use. */
  public final AppCompatImageView iconView;

  /**
   * ivImage and iconView receive the same object as icon, and lavScan the same as animationView.
   * The aliases are not looked up separately, so they cannot differ from the originals.
   */
  private EmptyStateBinding(@NonNull final ScrollView rootView,
      @NonNull final AppCompatImageView icon, @NonNull final LottieAnimationView animationView,
      @NonNull final TextView titleText, @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.icon = icon;
    this.animationView = animationView;
    this.ivImage = icon;
    this.iconView = icon;
    this.lavScan = animationView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view to the parent itself when attachToParent is true. Either way, the new root is passed to
   * bind.
   */
  @NonNull
  public static EmptyStateBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.widget_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order avatar, animation, empty_title, secondary_text. The picture
   * is found under the avatar id and the message under secondary_text.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.animation;
      final LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.empty_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with a ClassCastException, after all four
      // children were found.
      return new EmptyStateBinding((ScrollView) rootView, icon, animationView, titleText,
          messageText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
