/*
 * Gives typed access to a rounded detail card holding an image, a scroll view and five text views.
 * inflate creates the tree from its layout and passes it to bind. bind checks the seven children
 * in order and throws an exception naming the first missing ID. The image is exposed under two
 * field names that point at the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class ScrollableDetailBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;
  /** The screens' name for image. */
  public final AppCompatImageView ivImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView dateView;

  private ScrollableDetailBinding(@NonNull RoundedLinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull ScrollView scrollView,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView descriptionView, @NonNull TextView priceView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.image = image;
    // ivImage is the same reference as image, so anything done to one shows in the other. It has
    // no @NonNull, but it is never null after bind because image was checked first.
    this.ivImage = image;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.priceView = priceView;
    this.dateView = dateView;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the new root and not the parent; the parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493006, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // PhotoBinding and PhotoTextBinding2 bind this same ID as a PhotoView. Here the lookup is
      // typed AppCompatImageView, so the view in this layout must be that type or a subclass of
      // it.
      id = 2131296832;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297551;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297592;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131297593;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131297749;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131297761;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // The root must be a RoundedLinearLayout, or this cast throws a ClassCastException after
      // every child has been found.
      return new ScrollableDetailBinding((RoundedLinearLayout) rootView, image, scrollView,
          titleView, subtitleView, descriptionView, priceView, dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
