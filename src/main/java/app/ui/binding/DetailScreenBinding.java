/*
 * Gives typed access to the views of one layout whose root is a RoundedConstraintLayout. The
 * layout holds a barrier, an inner ConstraintLayout, a group, two photo views and an icon, two
 * price containers, a scroll view and eleven text views. inflate creates the layout from a fixed
 * resource id and hands the result to bind, which finds these twenty required children by id in a
 * fixed order. The first absent child stops the search and raises a NullPointerException naming
 * its resource. Only when all are found is the private constructor called, so every public field
 * is set once and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class DetailScreenBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout detailInfoLayout;

  @NonNull
  public final Group detailPhotoAndLabel;

  @NonNull
  public final PhotoView detailPhotoL;

  @NonNull
  public final PhotoView detailPhotoS;

  @NonNull
  public final IconView detailPhotoSIcon;

  @NonNull
  public final LinearLayout detailPricesLayout;

  @NonNull
  public final LinearLayout detailPricesLayoutS;

  /**
   * detailScrollview is the platform ScrollView, while the text and layout classes here come from
   * the project's own views package.
   */
  @NonNull
  public final ScrollView detailScrollview;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDetail1;

  @NonNull
  public final TextView textDetail2;

  @NonNull
  public final TextView textDetail3;

  @NonNull
  public final TextView textDetail4;

  @NonNull
  public final TextView textDetail5;

  @NonNull
  public final TextView textDetail6;

  @NonNull
  public final TextView textDetailX;

  @NonNull
  public final TextView textDetailY;

  private DetailScreenBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout detailInfoLayout,
      @NonNull Group detailPhotoAndLabel, @NonNull PhotoView detailPhotoL,
      @NonNull PhotoView detailPhotoS, @NonNull IconView detailPhotoSIcon,
      @NonNull LinearLayout detailPricesLayout, @NonNull LinearLayout detailPricesLayoutS,
      @NonNull ScrollView detailScrollview, @NonNull TextView textTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textDescription,
      @NonNull TextView textDetail1, @NonNull TextView textDetail2,
      @NonNull TextView textDetail3, @NonNull TextView textDetail4,
      @NonNull TextView textDetail5, @NonNull TextView textDetail6,
      @NonNull TextView textDetailX, @NonNull TextView textDetailY) {
    // Each argument goes to the field of the same name, and bind passes them in parameter order,
    // so adding a view means extending the field list, this constructor and bind together.
    this.rootView = rootView;
    this.barrier = barrier;
    this.detailInfoLayout = detailInfoLayout;
    this.detailPhotoAndLabel = detailPhotoAndLabel;
    this.detailPhotoL = detailPhotoL;
    this.detailPhotoS = detailPhotoS;
    this.detailPhotoSIcon = detailPhotoSIcon;
    this.detailPricesLayout = detailPricesLayout;
    this.detailPricesLayoutS = detailPricesLayoutS;
    this.detailScrollview = detailScrollview;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDescription = textDescription;
    this.textDetail1 = textDetail1;
    this.textDetail2 = textDetail2;
    this.textDetail3 = textDetail3;
    this.textDetail4 = textDetail4;
    this.textDetail5 = textDetail5;
    this.textDetail6 = textDetail6;
    this.textDetailX = textDetailX;
    this.textDetailY = textDetailY;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the parent supply layout parameters, but it returns the
    // layout's own root rather than the parent, which bind needs; the optional attach is done
    // afterwards with addView.
    View root = inflater.inflate(2131493020, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks a required child, so a layout edit that drops one
    // of these ids fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296379;
      // Lookups search below the root only and run in the order written here, so if several
      // children are missing, the message names the earliest one in this sequence.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296471;
      ConstraintLayout detailInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoLayout == null) {
        break missingId;
      }

      id = 2131296709;
      Group detailPhotoAndLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailPhotoAndLabel == null) {
        break missingId;
      }

      id = 2131296837;
      PhotoView detailPhotoL = ViewBindings.findChildViewById(rootView, id);
      if (detailPhotoL == null) {
        break missingId;
      }

      id = 2131296876;
      PhotoView detailPhotoS = ViewBindings.findChildViewById(rootView, id);
      if (detailPhotoS == null) {
        break missingId;
      }

      id = 2131296877;
      IconView detailPhotoSIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailPhotoSIcon == null) {
        break missingId;
      }

      id = 2131297012;
      LinearLayout detailPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailPricesLayout == null) {
        break missingId;
      }

      id = 2131297042;
      LinearLayout detailPricesLayoutS = ViewBindings.findChildViewById(rootView, id);
      if (detailPricesLayoutS == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView detailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollview == null) {
        break missingId;
      }

      id = 2131297501;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131297521;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131297591;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = 2131297614;
      TextView textDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail1 == null) {
        break missingId;
      }

      id = 2131297615;
      TextView textDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail2 == null) {
        break missingId;
      }

      id = 2131297664;
      TextView textDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail3 == null) {
        break missingId;
      }

      id = 2131297716;
      TextView textDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail4 == null) {
        break missingId;
      }

      id = 2131297717;
      TextView textDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail5 == null) {
        break missingId;
      }

      id = 2131297723;
      TextView textDetail6 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail6 == null) {
        break missingId;
      }

      id = 2131297750;
      TextView textDetailX = ViewBindings.findChildViewById(rootView, id);
      if (textDetailX == null) {
        break missingId;
      }

      id = 2131297761;
      TextView textDetailY = ViewBindings.findChildViewById(rootView, id);
      if (textDetailY == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class surfaces
      // here as ClassCastException rather than as a missing-view error.
      return new DetailScreenBinding((RoundedConstraintLayout) rootView, barrier, detailInfoLayout,
          detailPhotoAndLabel, detailPhotoL, detailPhotoS, detailPhotoSIcon, detailPricesLayout,
          detailPricesLayoutS, detailScrollview, textTitle, textSubtitle, textDescription,
          textDetail1, textDetail2, textDetail3, textDetail4, textDetail5, textDetail6, textDetailX,
          textDetailY);
    }
    // id holds the id of the failed lookup, and getResourceName returns its full resource name, so
    // the message identifies the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
