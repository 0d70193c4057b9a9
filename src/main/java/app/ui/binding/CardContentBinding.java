/*
 * Binds the card_content layout. inflate builds the tree from the layout resource, then bind
 * resolves 45 child views by id and hands them, with the root cast to RoundedConstraintLayout, to
 * the private constructor. Because bind calls the constructor only after every lookup succeeded,
 * each @NonNull view field of an instance is non-null and fixed for its lifetime. Four further
 * fields are second names for views already held. Lookups run in declaration order and stop at the
 * first id that finds nothing, and that id becomes the message of a NullPointerException.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DonutChartView;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardContentBinding {
  /**
   * Typed as RoundedConstraintLayout because bind casts the view it is given to that type. getRoot
   * hands it back without further checks.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * barrierFirst to barrierFourth are the androidx Barrier children found under barrier_first to
   * barrier_fourth, in that order.
   */
  @NonNull
  public final Barrier barrierFirst;

  @NonNull
  public final Barrier barrierSecond;

  @NonNull
  public final Barrier barrierThird;

  @NonNull
  public final Barrier barrierFourth;

  /**
   * layoutFirst to layoutSixth come from layout_first to layout_sixth and are typed as the
   * ConstraintLayout imported here, not the androidx one. A layout entry of another class fails
   * the cast in bind with a ClassCastException instead of producing a null.
   */
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final ConstraintLayout layoutFourth;

  @NonNull
  public final ConstraintLayout layoutFifth;

  @NonNull
  public final ConstraintLayout layoutSixth;

  /**
   * Found under donut_chart; it is looked up after the six layouts and before group.
   */
  @NonNull
  public final DonutChartView donutChart;

  /**
   * The androidx Group found under R.id.group. grContent is assigned this same object in the
   * constructor.
   */
  @NonNull
  public final Group group;

  /**
   * iconFirst to iconFifth are found under icon_first to icon_fifth.
   */
  @NonNull
  public final IconView iconFirst;

  @NonNull
  public final IconView iconSecond;

  @NonNull
  public final IconView iconThird;

  @NonNull
  public final IconView iconFourth;

  @NonNull
  public final IconView iconFifth;

  /**
   * The two linear layouts come from linear_layout_first and linear_layout_second. They are typed
   * as the LinearLayout imported here, so a plain android.widget.LinearLayout in the layout would
   * fail the cast.
   */
  @NonNull
  public final LinearLayout linearLayoutFirst;

  @NonNull
  public final LinearLayout linearLayoutSecond;

  /**
   * textFirst to textTwentySecond come from text_first to text_twenty_second. textFirst is also
   * exposed as tvAuthor and textThird as tvDate, so a change made through either name shows on the
   * same view.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final TextView textTwelfth;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final TextView textFourteenth;

  @NonNull
  public final TextView textFifteenth;

  @NonNull
  public final TextView textSixteenth;

  @NonNull
  public final TextView textSeventeenth;

  @NonNull
  public final TextView textEighteenth;

  @NonNull
  public final TextView textNineteenth;

  @NonNull
  public final TextView textTwentieth;

  @NonNull
  public final TextView textTwentyFirst;

  @NonNull
  public final TextView textTwentySecond;

  /**
   * Unlike the other text fields, this one is looked up under the plain R.id.text.
   * FormScrollBinding fills its textFourth and IconTextBinding5 its text from the same id name.
   */
  @NonNull
  public final TextView textTwentyThird;

  /**
   * dotFirst to dotThird come from dot_first to dot_third. dotFirst is also reachable as vDot.
   */
  @NonNull
  public final DotView dotFirst;

  @NonNull
  public final DotView dotSecond;

  @NonNull
  public final DotView dotThird;

  /** The names the statistics screen gives the group, the author and date labels and the dot between them. */
  public final Group grContent;

  /**
   * Holds the same object as textFirst, not a separate lookup, so it can never point at a
   * different view than textFirst.
   */
  public final TextView tvAuthor;

  /**
   * Holds the same object as textThird.
   */
  public final TextView tvDate;

  /**
   * Holds the same object as dotFirst.
   */
  public final DotView vDot;

  private CardContentBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull Barrier barrierFirst, @NonNull Barrier barrierSecond,
      @NonNull Barrier barrierThird, @NonNull Barrier barrierFourth,
      @NonNull ConstraintLayout layoutFirst, @NonNull ConstraintLayout layoutSecond,
      @NonNull ConstraintLayout layoutThird, @NonNull ConstraintLayout layoutFourth,
      @NonNull ConstraintLayout layoutFifth, @NonNull ConstraintLayout layoutSixth,
      @NonNull DonutChartView donutChart, @NonNull Group group, @NonNull IconView iconFirst,
      @NonNull IconView iconSecond, @NonNull IconView iconThird, @NonNull IconView iconFourth,
      @NonNull IconView iconFifth, @NonNull LinearLayout linearLayoutFirst,
      @NonNull LinearLayout linearLayoutSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth, @NonNull TextView textSeventh,
      @NonNull TextView textEighth, @NonNull TextView textNinth, @NonNull TextView textTenth,
      @NonNull TextView textEleventh, @NonNull TextView textTwelfth,
      @NonNull TextView textThirteenth, @NonNull TextView textFourteenth,
      @NonNull TextView textFifteenth, @NonNull TextView textSixteenth,
      @NonNull TextView textSeventeenth, @NonNull TextView textEighteenth,
      @NonNull TextView textNineteenth, @NonNull TextView textTwentieth,
      @NonNull TextView textTwentyFirst, @NonNull TextView textTwentySecond,
      @NonNull TextView textTwentyThird, @NonNull DotView dotFirst, @NonNull DotView dotSecond,
      @NonNull DotView dotThird) {
    this.rootView = rootView;
    this.barrierFirst = barrierFirst;
    this.barrierSecond = barrierSecond;
    this.barrierThird = barrierThird;
    this.barrierFourth = barrierFourth;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.donutChart = donutChart;
    this.group = group;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.linearLayoutFirst = linearLayoutFirst;
    this.linearLayoutSecond = linearLayoutSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
    this.textThirteenth = textThirteenth;
    this.textFourteenth = textFourteenth;
    this.textFifteenth = textFifteenth;
    this.textSixteenth = textSixteenth;
    this.textSeventeenth = textSeventeenth;
    this.textEighteenth = textEighteenth;
    this.textNineteenth = textNineteenth;
    this.textTwentieth = textTwentieth;
    this.textTwentyFirst = textTwentyFirst;
    this.textTwentySecond = textTwentySecond;
    this.textTwentyThird = textTwentyThird;
    this.dotFirst = dotFirst;
    this.dotSecond = dotSecond;
    this.dotThird = dotThird;
    // The four alias fields are filled from parameters already stored above rather than from new
    // lookups. Each alias and its source field therefore always refer to one view.
    this.grContent = group;
    this.tvAuthor = textFirst;
    this.tvDate = textThird;
    this.vDot = dotFirst;
  }

  /**
   * Returns the root passed to bind, already cast, so callers can use RoundedConstraintLayout
   * members without casting again.
   */
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static CardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. parent, if given, still supplies
    // layout parameters for the root, and inflate returns the layout's own root rather than
    // parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. So when an id is missing, the exception is thrown after the view
    // has already been attached to parent.
    return bind(root);
  }

  /**
   * Unlike inflate, this takes a tree built elsewhere. rootView must be a RoundedConstraintLayout
   * whose subtree holds every id below, or the method throws.
   */
  public static CardContentBinding bind(View rootView) {
    // id is reassigned before each lookup, so when a check breaks out of the labelled block it
    // still holds the id of the view that was missing.
    int id;
    // The labelled block gives every failed lookup one exit. A break skips the return and falls
    // through to the error code after the block, so success returns from inside and failure never
    // reaches the constructor.
    missingId: {
      id = R.id.barrier_first;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when no
      // view has the id. Assigning the generic result to a typed local casts it, so a view of the
      // wrong class throws ClassCastException here rather than yielding null.
      Barrier barrierFirst = ViewBindings.findChildViewById(rootView, id);
      if (barrierFirst == null) {
        break missingId;
      }

      id = R.id.barrier_second;
      Barrier barrierSecond = ViewBindings.findChildViewById(rootView, id);
      if (barrierSecond == null) {
        break missingId;
      }

      id = R.id.barrier_third;
      Barrier barrierThird = ViewBindings.findChildViewById(rootView, id);
      if (barrierThird == null) {
        break missingId;
      }

      id = R.id.barrier_fourth;
      Barrier barrierFourth = ViewBindings.findChildViewById(rootView, id);
      if (barrierFourth == null) {
        break missingId;
      }

      id = R.id.layout_first;
      ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      // Example of the stop-at-first rule: with layout_second absent, the four barriers and
      // layout_first are found, id is left at R.id.layout_second, and the remaining 39 lookups
      // never run.
      id = R.id.layout_second;
      ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.layout_third;
      ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.layout_fourth;
      ConstraintLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = R.id.layout_fifth;
      ConstraintLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFifth == null) {
        break missingId;
      }

      id = R.id.layout_sixth;
      ConstraintLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
      if (layoutSixth == null) {
        break missingId;
      }

      id = R.id.donut_chart;
      DonutChartView donutChart = ViewBindings.findChildViewById(rootView, id);
      if (donutChart == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon_first;
      IconView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      IconView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      IconView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.icon_fourth;
      IconView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.icon_fifth;
      IconView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.linear_layout_first;
      LinearLayout linearLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFirst == null) {
        break missingId;
      }

      id = R.id.linear_layout_second;
      LinearLayout linearLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSecond == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.text_fifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.text_sixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.text_seventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.text_eighth;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.text_ninth;
      TextView textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.text_tenth;
      TextView textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.text_eleventh;
      TextView textEleventh = ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      id = R.id.text_twelfth;
      TextView textTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (textTwelfth == null) {
        break missingId;
      }

      id = R.id.text_thirteenth;
      TextView textThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (textThirteenth == null) {
        break missingId;
      }

      id = R.id.text_fourteenth;
      TextView textFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (textFourteenth == null) {
        break missingId;
      }

      id = R.id.text_fifteenth;
      TextView textFifteenth = ViewBindings.findChildViewById(rootView, id);
      if (textFifteenth == null) {
        break missingId;
      }

      id = R.id.text_sixteenth;
      TextView textSixteenth = ViewBindings.findChildViewById(rootView, id);
      if (textSixteenth == null) {
        break missingId;
      }

      id = R.id.text_seventeenth;
      TextView textSeventeenth = ViewBindings.findChildViewById(rootView, id);
      if (textSeventeenth == null) {
        break missingId;
      }

      id = R.id.text_eighteenth;
      TextView textEighteenth = ViewBindings.findChildViewById(rootView, id);
      if (textEighteenth == null) {
        break missingId;
      }

      id = R.id.text_nineteenth;
      TextView textNineteenth = ViewBindings.findChildViewById(rootView, id);
      if (textNineteenth == null) {
        break missingId;
      }

      id = R.id.text_twentieth;
      TextView textTwentieth = ViewBindings.findChildViewById(rootView, id);
      if (textTwentieth == null) {
        break missingId;
      }

      id = R.id.text_twenty_first;
      TextView textTwentyFirst = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyFirst == null) {
        break missingId;
      }

      id = R.id.text_twenty_second;
      TextView textTwentySecond = ViewBindings.findChildViewById(rootView, id);
      if (textTwentySecond == null) {
        break missingId;
      }

      // The result of this lookup, found under R.id.text rather than a numbered id, becomes
      // textTwentyThird. Renaming that id in the layout requires changing this line.
      id = R.id.text;
      TextView textTwentyThird = ViewBindings.findChildViewById(rootView, id);
      if (textTwentyThird == null) {
        break missingId;
      }

      id = R.id.dot_first;
      DotView dotFirst = ViewBindings.findChildViewById(rootView, id);
      if (dotFirst == null) {
        break missingId;
      }

      id = R.id.dot_second;
      DotView dotSecond = ViewBindings.findChildViewById(rootView, id);
      if (dotSecond == null) {
        break missingId;
      }

      id = R.id.dot_third;
      DotView dotThird = ViewBindings.findChildViewById(rootView, id);
      if (dotThird == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found. A root of the wrong type
      // therefore surfaces as a ClassCastException only when all 45 ids are present.
      return new CardContentBinding((RoundedConstraintLayout) rootView, barrierFirst,
          barrierSecond, barrierThird, barrierFourth, layoutFirst, layoutSecond, layoutThird,
          layoutFourth, layoutFifth, layoutSixth, donutChart, group, iconFirst, iconSecond,
          iconThird, iconFourth, iconFifth, linearLayoutFirst, linearLayoutSecond, textFirst,
          textSecond, textThird, textFourth, textFifth, textSixth, textSeventh, textEighth,
          textNinth, textTenth, textEleventh, textTwelfth, textThirteenth, textFourteenth,
          textFifteenth, textSixteenth, textSeventeenth, textEighteenth, textNineteenth,
          textTwentieth, textTwentyFirst, textTwentySecond, textTwentyThird, dotFirst, dotSecond,
          dotThird);
    }
    // Resources.getResourceName turns the failing id back into its full name of package, type and
    // entry. For example, a missing dot_third gives a message ending in id/dot_third.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
