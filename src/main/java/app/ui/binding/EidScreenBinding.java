/*
 * Holds typed references to every view of one screen layout built on a FrameLayout root: buttons,
 * rounded cards, visibility groups, photo views, animation views, a toolbar, many text views and a
 * web view. Callers either use one of the two inflate methods, both of which end in bind, or call
 * bind on a view they inflated themselves. bind checks every required child in a fixed order and
 * throws naming the first absent one. Only when all are present does it construct the holder, and
 * the constructor then fetches two more title views without that check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;

import androidx.viewbinding.ViewBindings;

public final class EidScreenBinding {
  /**
   * Private and exposed only through getRoot. Every other field is a public final reference fixed
   * once at construction.
   */
  private final FrameLayout rootView;

  public final Barrier barrier;

  public final Button saveButton;

  public final Button cancelButton;

  public final ConstraintLayout contentLayout;

  public final RoundedConstraintLayout topCard;

  public final RoundedConstraintLayout bottomCard;

  public final Group grConnect;

  public final Group grConnecting;

  public final Group grUser;

  public final PhotoView primaryPhoto;

  public final PhotoView secondaryPhoto;

  public final PhotoView tertiaryPhoto;

  public final PhotoView quaternaryPhoto;

  public final LottieAnimationView lavConnecting;

  public final LottieAnimationView successAnimation;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView bodyText;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView captionText;

  public final TextView actionText;

  public final TextView footerText;

  public final TextView counterText;

  public final TextView valueText;

  public final TextView statusText;

  public final TextView noteText;

  public final TextView detailText;

  public final TextView extraText;

  public final EIDWebView wvView;

  public final TextView tvBirthDateTitle;

  public final TextView tvResidenceTitle;

  /**
   * Stores its arguments without null checks, so it relies on bind having verified each one. Many
   * neighbouring parameters share a type, so a swapped argument in bind would still compile but
   * wire a field to the wrong view.
   */
  private EidScreenBinding(FrameLayout rootView, Barrier barrier, Button saveButton,
      Button cancelButton, ConstraintLayout contentLayout, RoundedConstraintLayout topCard,
      RoundedConstraintLayout bottomCard, Group topGroup, Group middleGroup, Group bottomGroup,
      PhotoView primaryPhoto, PhotoView secondaryPhoto, PhotoView tertiaryPhoto,
      PhotoView quaternaryPhoto, LottieAnimationView loadingAnimation,
      LottieAnimationView successAnimation, Toolbar toolbar, TextView titleText,
      TextView subtitleText, TextView bodyText, TextView hintText, TextView errorText,
      TextView captionText, TextView actionText, TextView footerText, TextView counterText,
      TextView valueText, TextView statusText, TextView noteText, TextView detailText,
      TextView extraText, EIDWebView webView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    // Three fields take differently named parameters. topGroup goes to grConnect, middleGroup to
    // grConnecting and bottomGroup to grUser. In the same way, loadingAnimation becomes
    // lavConnecting and webView becomes wvView.
    this.grConnect = topGroup;
    this.grConnecting = middleGroup;
    this.grUser = bottomGroup;
    this.primaryPhoto = primaryPhoto;
    this.secondaryPhoto = secondaryPhoto;
    this.tertiaryPhoto = tertiaryPhoto;
    this.quaternaryPhoto = quaternaryPhoto;
    this.lavConnecting = loadingAnimation;
    this.successAnimation = successAnimation;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.captionText = captionText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.counterText = counterText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.wvView = webView;
    // These two are found with plain findViewById on the root instead of being checked in bind. If
    // the inflated layout lacks either ID, the field is null rather than bind throwing, so code
    // reading these fields has to allow for null.
    this.tvBirthDateTitle = rootView.findViewById(com.evtevan.cities.R.id.tvBirthDateTitle);
    this.tvResidenceTitle = rootView.findViewById(com.evtevan.cities.R.id.tvResidenceTitle);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  public static EidScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EidScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the
    // root, while attachment stays under the attachToParent flag. A true flag therefore needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root is cast to FrameLayout only in the final return. A root of
   * another type passes every child check and then fails there with ClassCastException.
   */
  public static EidScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is a shared failure exit. Each null lookup breaks out with id set to the
    // ID that failed, and only the final return leaves the block normally.
    missingId: {
      // The same numeric ID serves the barrier in FormInputBinding and ListItemBinding. The search
      // is confined to this root, so those other layouts cannot supply the view.
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296407;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131296410;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131296517;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This lookup uses a lower ID than the one before it, so the checks here are not in numeric
      // order. The first failure reported follows this sequence, not ID size.
      id = 2131296510;
      RoundedConstraintLayout topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = 2131296512;
      RoundedConstraintLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = 2131296711;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = 2131296712;
      Group middleGroup = ViewBindings.findChildViewById(rootView, id);
      if (middleGroup == null) {
        break missingId;
      }

      id = 2131296718;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = 2131296800;
      PhotoView primaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (primaryPhoto == null) {
        break missingId;
      }

      id = 2131296814;
      PhotoView secondaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPhoto == null) {
        break missingId;
      }

      id = 2131296898;
      PhotoView tertiaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryPhoto == null) {
        break missingId;
      }

      id = 2131296899;
      PhotoView quaternaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryPhoto == null) {
        break missingId;
      }

      id = 2131296945;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131296949;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297496;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297497;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297522;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131297523;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297599;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131297600;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297626;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131297627;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297726;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131297727;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297751;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297752;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131297763;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131297786;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131298032;
      EIDWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor parameters exactly. Any change to the field
      // list has to be made in both places together.
      return new EidScreenBinding((FrameLayout) rootView, barrier, saveButton, cancelButton,
          contentLayout, topCard, bottomCard, topGroup, middleGroup, bottomGroup, primaryPhoto,
          secondaryPhoto, tertiaryPhoto, quaternaryPhoto, loadingAnimation, successAnimation,
          toolbar, titleText, subtitleText, bodyText, hintText, errorText, captionText,
          actionText, footerText, counterText, valueText, statusText, noteText, detailText,
          extraText, webView);
    }
    // The thrown NullPointerException carries the missing view's resource name in its message
    // rather than coming from a dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
