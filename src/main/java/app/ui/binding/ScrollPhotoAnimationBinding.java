/*
 * Inflates and binds the scroll_photo_animation layout: a ScrollView root holding a photo, a
 * Lottie animation view, a title and a subtitle, all required. inflate creates the view tree and
 * always routes it through bind. bind checks the four views in order and throws naming the first
 * missing id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for {@code scroll_photo_animation.xml}.
 */
public final class ScrollPhotoAnimationBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ScrollPhotoAnimationBinding(@NonNull ScrollView root, @NonNull PhotoView photo,
      @NonNull LottieAnimationView animation, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.root = root;
    this.animation = animation;
    this.photo = photo;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollPhotoAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent, when given, only supplies layout
    // parameters, and attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.scroll_photo_animation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPhotoAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.animation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The subtitle field is filled from the generic text id, not a subtitle id.
      id = R.id.text;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ScrollView or the cast throws ClassCastException.
      return new ScrollPhotoAnimationBinding((ScrollView) rootView, photo, animation, title,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
