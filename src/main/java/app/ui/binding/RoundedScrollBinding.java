/*
 * Inflates and binds the rounded_scroll layout, whose root is a rounded constraint layout holding
 * fourteen required views: an icon, two images, a body layout, a scroll view, seven texts, a
 * divider and a spacer. inflate builds the view tree and hands it to bind, which looks each view
 * up in a fixed order and either returns them all or throws naming the first missing id. Two
 * fields, ivImage and ivCoin1, are extra names for the two images and point at the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for {@code rounded_scroll.xml}.
 */
public final class RoundedScrollBinding {
  @NonNull
  private final RoundedConstraintLayout root;

  @NonNull
  public final AppCompatImageView leadingImage;
  /**
   * Always the same object as leadingImage; assigned from it in the constructor.
   */
  public final AppCompatImageView ivImage;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView footer;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatImageView trailingImage;
  /**
   * Always the same object as trailingImage, so changes through either name affect one view.
   */
  public final AppCompatImageView ivCoin1;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout bodyLayout;

  private RoundedScrollBinding(@NonNull RoundedConstraintLayout root,
      @NonNull IconView icon,
      @NonNull AppCompatImageView leadingImage,
      @NonNull AppCompatImageView trailingImage,
      @NonNull LinearLayout bodyLayout,
      @NonNull ScrollView scroll,
      @NonNull TextView heading,
      @NonNull TextView subheading,
      @NonNull TextView label,
      @NonNull TextView value,
      @NonNull TextView caption,
      @NonNull TextView detail,
      @NonNull TextView footer,
      @NonNull View divider,
      @NonNull View spacer) {
    this.root = root;
    this.icon = icon;
    this.leadingImage = leadingImage;
    // Must follow the leadingImage assignment so the alias copies the stored view.
    this.ivImage = this.leadingImage;
    this.trailingImage = trailingImage;
    this.ivCoin1 = this.trailingImage;
    this.bodyLayout = bodyLayout;
    this.scroll = scroll;
    this.heading = heading;
    this.subheading = subheading;
    this.label = label;
    this.value = value;
    this.caption = caption;
    this.detail = detail;
    this.footer = footer;
    this.divider = divider;
    this.spacer = spacer;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoundedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // parameters here; the view is added explicitly on the next lines before binding.
    View root = inflater.inflate(R.layout.rounded_scroll, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null since it is used here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_icon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      // The leading image comes from the image id, and the trailing one from trailing_image below.
      AppCompatImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      AppCompatImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      id = R.id.body_layout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.subheading;
      TextView subheading = ViewBindings.findChildViewById(rootView, id);
      if (subheading == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // The footer text is found under the subtitle id, so renaming that id in the layout breaks
      // this lookup.
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field order;
      // many are TextView, so a swap would compile but bind the wrong view.
      return new RoundedScrollBinding((RoundedConstraintLayout) rootView, icon, leadingImage, trailingImage, bodyLayout, scroll, heading, subheading, label, value, caption, detail, footer, divider, spacer);
    }
    // Example: with the image present but trailing_image missing, id was last set to
    // trailing_image, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
