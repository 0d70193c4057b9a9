/*
 * Wraps an inflated acronym item layout so that callers reach its fourteen child views through
 * typed final fields instead of repeated lookups. bind walks the required ids in a fixed order,
 * stops at the first one absent from the tree, and throws an exception that names it. It casts the
 * root and calls the private constructor only when every child is found. The constructor just
 * stores references, so a binding holds no state beyond the views it was built from and stays tied
 * to that one view tree.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binds a view that already exists. There is no inflate here, so callers inflate the layout
 * themselves and pass its root. ConstraintLayout and LinearLayout are the com.evtevan view
 * classes, so children with these ids must be of those types, or the casts throw.
 */
public final class AcronymItemBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind,
   * narrowed to RoundedConstraintLayout.
   */
  private final RoundedConstraintLayout rootView;

  public final AcronymView acronym;

  public final IconView badgeIcon;

  public final ConstraintLayout contentLayout;
  /** The screens' name for contentLayout. */
  public final ConstraintLayout clLocation;

  public final LinearLayout layoutBottom;

  public final LinearLayout layoutMiddle;

  public final LinearLayout layoutTop;

  public final IconView leadingIcon;

  public final TextView textDetail;

  public final TextView textLabel;

  public final TextView textSubtitle;

  public final TextView textTitle;

  public final TextView textValue;

  public final IconView trailingIcon;

  public final View view2;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * arguments are positional and several share a type, so swapping two TextViews or IconViews here
   * would still compile but would wire the wrong views.
   */
  private AcronymItemBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull IconView badgeIcon,
      @NonNull IconView leadingIcon, @NonNull AcronymView acronym,
      @NonNull IconView trailingIcon, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutMiddle, @NonNull LinearLayout layoutTop,
      @NonNull TextView textDetail, @NonNull TextView textLabel, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle, @NonNull TextView textValue, @NonNull View view2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    // Both fields point at the same view found under R.id.acronym_content_layout, so a change made
    // through either one shows in the other.
    this.clLocation = contentLayout;
    this.badgeIcon = badgeIcon;
    this.leadingIcon = leadingIcon;
    this.acronym = acronym;
    this.trailingIcon = trailingIcon;
    this.layoutBottom = layoutBottom;
    this.layoutMiddle = layoutMiddle;
    this.layoutTop = layoutTop;
    this.textDetail = textDetail;
    this.textLabel = textLabel;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textValue = textValue;
    this.view2 = view2;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Suppose a root's layout lacks badge_icon but has acronym_content_layout. The second lookup
   * returns null, id still holds R.id.badge_icon, and the throw below names that id. The order of
   * the checks therefore decides which missing id is reported when several are absent.
   */
  @NonNull
  public static AcronymItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The block ends in a return, so the throw after it runs only when some check has broken out
    // with id still holding the id that was just tried.
    missingId: {
      id = R.id.acronym_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      IconView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      IconView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.acronym;
      AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
      if (acronym == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      IconView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.text_detail;
      TextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      // The ids carry an acronym prefix that the field names drop: text_acronym_label fills
      // textLabel, and the next three follow the same pattern.
      id = R.id.text_acronym_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_acronym_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_acronym_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_acronym_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen children were found, so a root of the wrong
      // type fails with ClassCastException rather than with the missing-view error.
      return new AcronymItemBinding((RoundedConstraintLayout) rootView, contentLayout, badgeIcon,
          leadingIcon, acronym, trailingIcon, layoutBottom, layoutMiddle, layoutTop, textDetail,
          textLabel, textSubtitle, textTitle, textValue, view2);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message; if
    // the id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
