/*
 * Turns one header view tree into seventeen typed child references: an AcronymView, a Barrier, a
 * PhotoView, two FloatingIconViews, four LinearLayouts, a FloatingTextView, two TextViews and five
 * plain Views. bind is the only caller of the private constructor. It probes each id in the order
 * the fields are declared and fails fast on the first one absent. The root is kept as an untyped
 * View, so any container type works here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.floating.FloatingIconView;
import com.evtevan.v2.core.ui.views.floating.FloatingTextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class DetailHeaderBinding {
  /**
   * Set to the exact View passed to bind and returned untouched by getRoot; no cast is ever
   * applied to it.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AcronymView acronym;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final FloatingIconView topIcon;

  @NonNull
  public final FloatingIconView bottomIcon;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final FloatingTextView floatingText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The five divider fields are typed as plain View, so bind accepts any view class under their
   * ids and checks only that something is there.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View fifthDivider;

  /**
   * Because this is private, an instance only exists after bind has found every child, which is
   * what lets all fields be final and non-null.
   */
  private DetailHeaderBinding(@NonNull View rootView, @NonNull AcronymView acronym,
      @NonNull Barrier barrier, @NonNull PhotoView photo, @NonNull FloatingIconView topIcon,
      @NonNull FloatingIconView bottomIcon, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull FloatingTextView floatingText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull View thirdDivider, @NonNull View fourthDivider, @NonNull View fifthDivider) {
    this.root = rootView;
    this.acronym = acronym;
    this.barrier = barrier;
    this.photo = photo;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.floatingText = floatingText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups share this block. A break carries the current id out to the throw, so the
    // message names the first missing view and the remaining lookups are skipped. When several
    // views are absent, the order decides which id gets reported.
    missingId: {
      // Same id as the acronym lookup in AcronymTitleBinding.
      id = 2131296377;
      AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
      if (acronym == null) {
        break missingId;
      }

      id = 2131296383;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296782;
      // findChildViewById is generic, so the PhotoView type comes from this assignment. A view of
      // another class under this id fails here with ClassCastException, not with the missing-view
      // message.
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131296885;
      FloatingIconView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = 2131296887;
      FloatingIconView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = 2131296968;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131297003;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131297019;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = 2131297048;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = 2131297483;
      FloatingTextView floatingText = ViewBindings.findChildViewById(rootView, id);
      if (floatingText == null) {
        break missingId;
      }

      id = 2131297667;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297673;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297915;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131297938;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131297939;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = 2131297955;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = 2131297956;
      View fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null, which matches the @NonNull
      // annotation on every field.
      return new DetailHeaderBinding(rootView, acronym, barrier, photo, topIcon, bottomIcon, rowOne,
          rowTwo, rowThree, rowFour, floatingText, titleText, subtitleText, firstDivider,
          secondDivider, thirdDivider, fourthDivider, fifthDivider);
    }
    // id still holds the value that failed. getResourceName renders it as package:type/name, or
    // throws Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
