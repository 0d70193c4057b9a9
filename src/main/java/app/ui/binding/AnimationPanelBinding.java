/*
 * Holds typed references to the views of the intro_loading layout: a rounded root, one animation
 * view, five row layouts and four text views. inflate builds the layout and passes its root to
 * bind, or a caller hands an existing root to bind directly. bind looks up every child by id and
 * constructs the object only when all ten lookups succeed; otherwise it throws. getRoot returns
 * the root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class AnimationPanelBinding {
  /**
   * Same object that bind received, cast to RoundedConstraintLayout; a root of any other class
   * fails that cast with ClassCastException.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  // The post menu's names for the same views: its five rows, the author and date texts and the
  // loading animation.
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDetailView;

  @NonNull
  public final LinearLayout llModify;

  @NonNull
  public final LinearLayout llPublish;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthorTitle;

  @NonNull
  public final TextView tvPublishedAt;

  @NonNull
  public final LottieAnimationView lavLoading;

  private AnimationPanelBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout section4, @NonNull LinearLayout section5, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    // The aliases reuse the constructor parameters and do no lookups of their own, so each alias
    // is the identical reference, e.g. llDelete == section1 and lavLoading == animationView;
    // title4 has no alias.
    this.llDelete = section1;
    this.llDetailView = section2;
    this.llModify = section3;
    this.llPublish = section4;
    this.llReport = section5;
    this.tvAuthor = title1;
    this.tvAuthorTitle = title2;
    this.tvPublishedAt = title3;
    this.lavLoading = animationView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationPanelBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first
    // missing view. If section_3 is absent, animationView, section_1 and section_2 are found, the
    // break leaves id as R.id.section_3, and the exception names section_3.
    int id;
    missingId: {
      id = R.id.animationView;
      // findChildViewById searches below the root, not the root itself, and gives null when the
      // root is not a ViewGroup or no descendant has the id.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.section_1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section_2;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section_3;
      LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section_4;
      LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = R.id.section_5;
      LinearLayout section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title_4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      return new AnimationPanelBinding((RoundedConstraintLayout) rootView, animationView, section1,
          section2, section3, section4, section5, title1, title2, title3, title4);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static AnimationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; it is added afterwards only on request, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.intro_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
