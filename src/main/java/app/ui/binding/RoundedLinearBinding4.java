/*
 * Finds thirty-eight required child views under a RoundedLinearLayout root and keeps each as a
 * public final field: two barriers, six constraint layouts, eight icon views, an image view, two
 * linear layouts, a space and eighteen text views. The constructor also sets seven more fields to
 * views it already holds, so those views can be reached under two names. bind runs the lookups in
 * a fixed order and throws a NullPointerException naming the first view absent. It casts the root
 * only once all are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLinearBinding4 {
  private final RoundedLinearLayout rootView;

  /**
   * Both barriers are required by bind like every other view here, so on a built instance neither
   * field is ever null.
   */
  public final Barrier firstBarrier;

  public final Barrier secondBarrier;

  /**
   * layoutOne to layoutSix use the custom ConstraintLayout imported above, not an androidx class;
   * layoutTwo is also exposed as clContent.
   */
  public final ConstraintLayout layoutOne;

  public final ConstraintLayout layoutTwo;

  public final ConstraintLayout layoutThree;

  public final ConstraintLayout layoutFour;

  public final ConstraintLayout layoutFive;

  public final ConstraintLayout layoutSix;

  /**
   * iconOne to iconSeven and iconEight are the custom IconView; iconSeven doubles as ivLoading and
   * iconEight as ivNewFollowerChange.
   */
  public final IconView iconOne;

  public final IconView iconTwo;

  public final IconView iconThree;

  public final IconView iconFour;

  public final IconView iconFive;

  public final IconView iconSix;

  public final IconView iconSeven;

  /**
   * The only AppCompatImageView in this binding; its lookup sits between iconSeven and iconEight,
   * and it has no second name.
   */
  public final AppCompatImageView imageView;

  public final IconView iconEight;

  /**
   * A LinearLayoutCompat, distinct from the custom LinearLayout held in linearPanel; the same
   * object is also exposed as llError.
   */
  public final LinearLayoutCompat linearGroup;

  public final LinearLayout linearPanel;

  /**
   * A Space, which takes room in the layout but draws nothing.
   */
  public final Space spacer;

  /**
   * Eighteen text views follow; textThree, textNine and textSixteen are also reachable as
   * tvCityFollowerRange, tvFollowerRange and tvNewFollowerChange.
   */
  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final TextView textFourteen;

  public final TextView textFifteen;

  public final TextView textSixteen;

  public final TextView textSeventeen;

  public final TextView textEighteen;

  /** The views under the names the city statistics card reads. */
  public final IconView ivLoading;

  /**
   * Not looked up on its own: the constructor copies the linearGroup reference, so llError ==
   * linearGroup on every instance, and a visibility change through one name shows through the
   * other.
   */
  public final LinearLayoutCompat llError;

  /**
   * Same object as layoutTwo, so hiding or showing one hides or shows the other.
   */
  public final ConstraintLayout clContent;

  /**
   * Same object as textThree, so text set through either name lands on one view.
   */
  public final TextView tvCityFollowerRange;

  /**
   * Same object as textNine.
   */
  public final TextView tvFollowerRange;

  /**
   * Same object as iconEight.
   */
  public final IconView ivNewFollowerChange;

  /**
   * Same object as textSixteen.
   */
  public final TextView tvNewFollowerChange;

  /**
   * Takes the root and the thirty-eight found views in lookup order and derives the seven aliases
   * from them. A parameter added or moved here must be matched both in bind's constructor call and
   * in the alias assignments at the end.
   */
  private RoundedLinearBinding4(RoundedLinearLayout rootView, Barrier firstBarrier,
      Barrier secondBarrier, ConstraintLayout layoutOne, ConstraintLayout layoutTwo,
      ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive,
      ConstraintLayout layoutSix, IconView iconOne, IconView iconTwo, IconView iconThree,
      IconView iconFour, IconView iconFive, IconView iconSix, IconView iconSeven,
      AppCompatImageView imageView, IconView iconEight, LinearLayoutCompat linearGroup,
      LinearLayout linearPanel, Space spacer, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
      TextView textEight, TextView textNine, TextView textTen, TextView textEleven,
      TextView textTwelve, TextView textThirteen, TextView textFourteen, TextView textFifteen,
      TextView textSixteen, TextView textSeventeen, TextView textEighteen) {
    this.rootView = rootView;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.imageView = imageView;
    this.iconEight = iconEight;
    this.linearGroup = linearGroup;
    this.linearPanel = linearPanel;
    this.spacer = spacer;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.textSixteen = textSixteen;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    // Each alias reuses a parameter stored above rather than a separate lookup. For example,
    // ivLoading gets iconSeven, so a layout without iconSeven's id makes bind fail even for code
    // that reads only ivLoading.
    this.ivLoading = iconSeven;
    this.llError = linearGroup;
    this.clContent = layoutTwo;
    this.tvCityFollowerRange = textThree;
    this.tvFollowerRange = textNine;
    this.ivNewFollowerChange = iconEight;
    this.tvNewFollowerChange = textSixteen;
  }

  /**
   * Runs thirty-eight lookups, here in ascending id order, and leaves at the first null. If
   * textNine and textTen were both missing, the break happens with id at 2131297605, so only
   * textNine's resource name appears in the message and textTen is never searched for.
   */
  public static RoundedLinearBinding4 bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below; only a pass in which all lookups
    // succeed reaches the constructor call.
    missingId: {
      id = 2131296381;
      // findChildViewById's result is cast to the type it is assigned to, so a view with this id
      // but of another class fails with ClassCastException here rather than with the missing-view
      // message.
      Barrier firstBarrier = ViewBindings.findChildViewById(rootView, 2131296381);
      if (firstBarrier == null) {
        break missingId;
      }
      id = 2131296389;
      Barrier secondBarrier = ViewBindings.findChildViewById(rootView, 2131296389);
      if (secondBarrier == null) {
        break missingId;
      }
      id = 2131296466;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, 2131296466);
      if (layoutOne == null) {
        break missingId;
      }
      id = 2131296471;
      // layoutTwo backs clContent as well, so this lookup is also what makes that alias available.
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, 2131296471);
      if (layoutTwo == null) {
        break missingId;
      }
      id = 2131296478;
      ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, 2131296478);
      if (layoutThree == null) {
        break missingId;
      }
      id = 2131296483;
      ConstraintLayout layoutFour = ViewBindings.findChildViewById(rootView, 2131296483);
      if (layoutFour == null) {
        break missingId;
      }
      id = 2131296487;
      ConstraintLayout layoutFive = ViewBindings.findChildViewById(rootView, 2131296487);
      if (layoutFive == null) {
        break missingId;
      }
      id = 2131296492;
      ConstraintLayout layoutSix = ViewBindings.findChildViewById(rootView, 2131296492);
      if (layoutSix == null) {
        break missingId;
      }
      id = 2131296775;
      IconView iconOne = ViewBindings.findChildViewById(rootView, 2131296775);
      if (iconOne == null) {
        break missingId;
      }
      id = 2131296789;
      IconView iconTwo = ViewBindings.findChildViewById(rootView, 2131296789);
      if (iconTwo == null) {
        break missingId;
      }
      id = 2131296816;
      IconView iconThree = ViewBindings.findChildViewById(rootView, 2131296816);
      if (iconThree == null) {
        break missingId;
      }
      id = 2131296829;
      IconView iconFour = ViewBindings.findChildViewById(rootView, 2131296829);
      if (iconFour == null) {
        break missingId;
      }
      id = 2131296834;
      IconView iconFive = ViewBindings.findChildViewById(rootView, 2131296834);
      if (iconFive == null) {
        break missingId;
      }
      id = 2131296838;
      IconView iconSix = ViewBindings.findChildViewById(rootView, 2131296838);
      if (iconSix == null) {
        break missingId;
      }
      id = 2131296847;
      IconView iconSeven = ViewBindings.findChildViewById(rootView, 2131296847);
      if (iconSeven == null) {
        break missingId;
      }
      id = 2131296857;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, 2131296857);
      if (imageView == null) {
        break missingId;
      }
      id = 2131296858;
      IconView iconEight = ViewBindings.findChildViewById(rootView, 2131296858);
      if (iconEight == null) {
        break missingId;
      }
      id = 2131296999;
      LinearLayoutCompat linearGroup = ViewBindings.findChildViewById(rootView, 2131296999);
      if (linearGroup == null) {
        break missingId;
      }
      id = 2131297013;
      LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, 2131297013);
      if (linearPanel == null) {
        break missingId;
      }
      id = 2131297343;
      Space spacer = ViewBindings.findChildViewById(rootView, 2131297343);
      if (spacer == null) {
        break missingId;
      }
      id = 2131297482;
      TextView textOne = ViewBindings.findChildViewById(rootView, 2131297482);
      if (textOne == null) {
        break missingId;
      }
      id = 2131297507;
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297507);
      if (textTwo == null) {
        break missingId;
      }
      id = 2131297508;
      TextView textThree = ViewBindings.findChildViewById(rootView, 2131297508);
      if (textThree == null) {
        break missingId;
      }
      id = 2131297509;
      TextView textFour = ViewBindings.findChildViewById(rootView, 2131297509);
      if (textFour == null) {
        break missingId;
      }
      id = 2131297573;
      TextView textFive = ViewBindings.findChildViewById(rootView, 2131297573);
      if (textFive == null) {
        break missingId;
      }
      id = 2131297574;
      TextView textSix = ViewBindings.findChildViewById(rootView, 2131297574);
      if (textSix == null) {
        break missingId;
      }
      id = 2131297575;
      TextView textSeven = ViewBindings.findChildViewById(rootView, 2131297575);
      if (textSeven == null) {
        break missingId;
      }
      id = 2131297603;
      TextView textEight = ViewBindings.findChildViewById(rootView, 2131297603);
      if (textEight == null) {
        break missingId;
      }
      id = 2131297605;
      // textNine backs tvFollowerRange too; a missing textNine stops bind before any alias is set.
      TextView textNine = ViewBindings.findChildViewById(rootView, 2131297605);
      if (textNine == null) {
        break missingId;
      }
      id = 2131297606;
      TextView textTen = ViewBindings.findChildViewById(rootView, 2131297606);
      if (textTen == null) {
        break missingId;
      }
      id = 2131297610;
      TextView textEleven = ViewBindings.findChildViewById(rootView, 2131297610);
      if (textEleven == null) {
        break missingId;
      }
      id = 2131297611;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, 2131297611);
      if (textTwelve == null) {
        break missingId;
      }
      id = 2131297612;
      TextView textThirteen = ViewBindings.findChildViewById(rootView, 2131297612);
      if (textThirteen == null) {
        break missingId;
      }
      id = 2131297617;
      TextView textFourteen = ViewBindings.findChildViewById(rootView, 2131297617);
      if (textFourteen == null) {
        break missingId;
      }
      id = 2131297645;
      TextView textFifteen = ViewBindings.findChildViewById(rootView, 2131297645);
      if (textFifteen == null) {
        break missingId;
      }
      id = 2131297646;
      TextView textSixteen = ViewBindings.findChildViewById(rootView, 2131297646);
      if (textSixteen == null) {
        break missingId;
      }
      id = 2131297647;
      TextView textSeventeen = ViewBindings.findChildViewById(rootView, 2131297647);
      if (textSeventeen == null) {
        break missingId;
      }
      id = 2131297648;
      TextView textEighteen = ViewBindings.findChildViewById(rootView, 2131297648);
      if (textEighteen == null) {
        break missingId;
      }
      // The cast to RoundedLinearLayout runs only after every lookup succeeds, so a missing child
      // is reported first, and a root of another type then fails here with ClassCastException.
      return new RoundedLinearBinding4((RoundedLinearLayout) rootView, firstBarrier, secondBarrier,
          layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix, iconOne, iconTwo,
          iconThree, iconFour, iconFive, iconSix, iconSeven, imageView, iconEight, linearGroup,
          linearPanel, spacer, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven,
          textEight, textNine, textTen, textEleven, textTwelve, textThirteen, textFourteen,
          textFifteen, textSixteen, textSeventeen, textEighteen);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
