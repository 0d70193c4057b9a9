/*
 * Binds a RoundedLinearLayout root holding an animation view, a scroll view and three text views,
 * and can also inflate that layout itself. inflate builds the view tree from a fixed layout
 * resource, attaches it if asked, then passes it to bind, which finds each child in order and
 * throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollableTextBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /** The NFC scan sheet's name for the animation. */
  public final LottieAnimationView lavScan;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  private ScrollableTextBinding(@NonNull RoundedLinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.animationView = animationView;
    // lavScan is set to the same LottieAnimationView as animationView, so playing or stopping it
    // through either field acts on one view.
    this.lavScan = animationView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; attaching happens below by
    // addView, so the root returned is the inflated layout itself rather than the parent.
    View root = inflater.inflate(2131493008, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296948;
      // LottieAnimationView comes from the Lottie library; the lookup checks only that the view
      // with this ID is present and of that type.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297551;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297749;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      return new ScrollableTextBinding((RoundedLinearLayout) rootView, animationView, scrollView,
          titleText, subtitleText, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
