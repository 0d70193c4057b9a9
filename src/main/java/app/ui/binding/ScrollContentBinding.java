/*
 * Gives typed references to twenty-two views inside a panel whose root is a RoundedLinearLayout: a
 * container, three section layouts, a frame, three icons, a scroll view, nine labels and four
 * dividers. inflate builds the panel from a layout resource and passes the new root to bind, which
 * may also be called on a panel inflated elsewhere. bind finds the children by id in field order
 * and throws at the first absent one, then casts the root, so every reference in a built instance
 * is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  /**
   * The LinearLayout and ConstraintLayout imported here come from the shared views package, not
   * the platform or androidx. The layout must use those classes, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout container;

  /** The toolbar's name for container, which takes its overflow items. */
  public final LinearLayout llChildContainer;

  @NonNull
  public final ConstraintLayout firstSection;

  @NonNull
  public final ConstraintLayout secondSection;

  @NonNull
  public final ConstraintLayout thirdSection;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final IconView iconPrimary;

  @NonNull
  public final IconView iconSecondary;

  @NonNull
  public final IconView iconTertiary;

  /**
   * Typed as the platform ScrollView, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * label1 to label9 are numbered in the order bind looks them up.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  /**
   * The four dividers are typed as View, so they match any class and fail only by being absent.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerEnd;

  /**
   * Parameters follow the lookup order in bind, with the already-cast root first.
   */
  private ScrollContentBinding(@NonNull RoundedLinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout firstSection,
      @NonNull ConstraintLayout secondSection, @NonNull ConstraintLayout thirdSection,
      @NonNull FrameLayout frame, @NonNull IconView iconPrimary, @NonNull IconView iconSecondary,
      @NonNull IconView iconTertiary, @NonNull ScrollView scrollView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull TextView label6, @NonNull TextView label7,
      @NonNull TextView label8, @NonNull TextView label9, @NonNull View dividerTop,
      @NonNull View dividerMiddle, @NonNull View dividerBottom, @NonNull View dividerEnd) {
    this.rootView = rootView;
    this.container = container;
    // llChildContainer and container are one object, so children added through either end up in
    // the same view.
    this.llChildContainer = container;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.frame = frame;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.iconTertiary = iconTertiary;
    this.scrollView = scrollView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerEnd = dividerEnd;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating lets the new root, not parent, reach bind while parent
    // still shapes its layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493030, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so a view with this id elsewhere in the
      // window is never returned.
      id = 2131296472;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296494;
      ConstraintLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = 2131296505;
      ConstraintLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = 2131296513;
      ConstraintLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = 2131296681;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131296862;
      IconView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = 2131296879;
      IconView iconSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = 2131296902;
      IconView iconTertiary = ViewBindings.findChildViewById(rootView, id);
      if (iconTertiary == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // label1 has the same id as ButtonRowBinding's titleText, and label6 and label7 share their
      // ids with IconTextBinding8's two text views. Each lookup is scoped to its own root, so the
      // bindings do not clash.
      id = 2131297515;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131297547;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131297549;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131297661;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131297662;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131297750;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131297761;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = 2131297766;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = 2131297767;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = 2131297923;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131297924;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = 2131297925;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131297951;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      // The root is cast after all twenty-two children are found, so a root that is not a
      // RoundedLinearLayout throws ClassCastException here rather than a missing-view error.
      return new ScrollContentBinding((RoundedLinearLayout) rootView, container, firstSection,
          secondSection, thirdSection, frame, iconPrimary, iconSecondary, iconTertiary, scrollView,
          label1, label2, label3, label4, label5, label6, label7, label8, label9, dividerTop,
          dividerMiddle, dividerBottom, dividerEnd);
    }
    // Reached only through a break, with id at the first absent view, so later views are never
    // checked; getResourceName gives that view's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
