/*
 * Binds a detail layout whose root is a RoundedConstraintLayout. inflate builds the view from
 * detail_scroll and hands its root to bind, which looks up fourteen required children by ID and
 * passes them to the private constructor. The lookups stop at the first missing view and throw a
 * NullPointerException naming it, so a binding is returned only when every view is present. Two
 * extra fields, ivImage and ivCoin1, hold the same image views as startImage and endImage.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class DetailScrollBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView endImage;
  public final AppCompatImageView ivCoin1;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final AppCompatImageView startImage;
  /**
   * Another name for startImage, set from the same constructor argument and holding the same view.
   */
  public final AppCompatImageView ivImage;

  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  /**
   * labelOne, labelTwo and subtitleText are typed as the platform TextView rather than the
   * imported TextView class, and bind looks them up with that type.
   */
  @NonNull
  public final android.widget.TextView labelOne;

  @NonNull
  public final android.widget.TextView labelTwo;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up under the ID messageText, not under an ID matching the field's name.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Parameters follow bind's lookup order, and several share a type, so swapping two arguments at
   * the call in bind still compiles but wires the wrong views.
   */
  private DetailScrollBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull IconView iconView, @NonNull AppCompatImageView startImage,
      @NonNull AppCompatImageView endImage, @NonNull LinearLayout buttonsLayout,
      @NonNull ScrollView scrollView, @NonNull TextView titleText,
      @NonNull android.widget.TextView subtitleText, @NonNull TextView bodyText,
      @NonNull TextView footerText, @NonNull android.widget.TextView labelOne,
      @NonNull android.widget.TextView labelTwo, @NonNull TextView valueText,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.startImage = startImage;
    // Assigned after startImage, so it receives the view that was just stored.
    this.ivImage = this.startImage;
    this.endImage = endImage;
    this.ivCoin1 = this.endImage;
    this.buttonsLayout = buttonsLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.valueText = valueText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that inflate returns the layout's own root for bind; parent must
   * be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
   * returns null when nothing matches; each null ends the labeled block with id still set to that
   * view's ID.
   */
  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detailIconView;
      IconView iconView = ViewBindings.findChildViewById(rootView, R.id.detailIconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.startImage;
      AppCompatImageView startImage = ViewBindings.findChildViewById(rootView, R.id.startImage);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.endImage;
      AppCompatImageView endImage = ViewBindings.findChildViewById(rootView, R.id.endImage);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.buttonsLayout);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.detailTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.detailTitleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailSubtitleText;
      android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.detailSubtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detailBodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.detailBodyText);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.detailFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.detailFooterText);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.labelOne;
      android.widget.TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.labelOne);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      android.widget.TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.labelTwo);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.messageText);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.dividerTop);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.dividerBottom);
      if (dividerBottom == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a
      // RoundedConstraintLayout fails here with ClassCastException.
      return new DetailScrollBinding((RoundedConstraintLayout) rootView, iconView, startImage,
          endImage, buttonsLayout, scrollView, titleText, subtitleText, bodyText, footerText,
          labelOne, labelTwo, valueText, dividerTop, dividerBottom);
    }
    // getResourceName gives the full resource name of the ID that failed, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
