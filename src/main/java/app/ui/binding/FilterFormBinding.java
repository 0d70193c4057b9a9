/*
 * Gives typed access to the filter form layout. inflate creates the view tree from
 * R.layout.filter_form and hands its root to bind, which checks twenty required children in a
 * fixed order and throws naming the first one missing. The constructor stores those views, gives
 * the switch a second field, and performs one more, unchecked lookup for ivClose. Most container
 * children are androidx ConstraintLayouts, while the root and layoutFilter are
 * RoundedConstraintLayouts, so each id must match the type of the field it fills.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FilterFormBinding {
  private final RoundedConstraintLayout rootView;

  public final Barrier barrier;

  public final ConstraintLayout cardLayout;

  public final ConstraintLayout contentLayout;

  public final RadioButton firstRadio;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final RoundedConstraintLayout layoutFilter;

  public final RadioButton secondRadio;

  public final ScrollView sectionScrollView;

  public final Switch switchView;
  /** The screens' name for switchView. */
  public final Switch swNotifications;

  public final TextView textLabel;

  public final TextView textSubtitle;

  public final TextView textSubtitle0;

  public final TextView textSubtitle1;

  public final TextView textSubtitle2;

  public final TextView textSubtitle3;

  public final TextView textSubtitle4;

  public final TextView textTitle;

  public final TextView textViewError;

  public final View view2;

  /**
   * Unlike every other field, ivClose is not checked in bind. It is null when the tree has no view
   * with R.id.ivClose, so callers must test it before use.
   */
  public final View ivClose;

  /**
   * The parameters are positional and eight of them are TextViews, so bind must pass them in
   * exactly this order. Here textViewError comes before textTitle, the reverse of the field
   * declarations.
   */
  private FilterFormBinding(@NonNull RoundedConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout cardLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull RoundedConstraintLayout layoutFilter, @NonNull RadioButton firstRadio,
      @NonNull RadioButton secondRadio, @NonNull ScrollView sectionScrollView,
      @NonNull Switch switchView, @NonNull TextView textLabel, @NonNull TextView textSubtitle,
      @NonNull TextView textSubtitle0, @NonNull TextView textSubtitle1,
      @NonNull TextView textSubtitle2, @NonNull TextView textSubtitle3,
      @NonNull TextView textSubtitle4, @NonNull TextView textViewError, @NonNull TextView textTitle,
      @NonNull View view2) {
    this.rootView = rootView;
    // View.findViewById checks the root itself as well as every descendant; the result stays a
    // plain View, so no cast can fail here.
    this.ivClose = rootView.findViewById(R.id.ivClose);
    this.barrier = barrier;
    this.cardLayout = cardLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.layoutFilter = layoutFilter;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.sectionScrollView = sectionScrollView;
    this.switchView = switchView;
    this.swNotifications = switchView;
    this.textLabel = textLabel;
    this.textSubtitle = textSubtitle;
    this.textSubtitle0 = textSubtitle0;
    this.textSubtitle1 = textSubtitle1;
    this.textSubtitle2 = textSubtitle2;
    this.textSubtitle3 = textSubtitle3;
    this.textSubtitle4 = textSubtitle4;
    this.textViewError = textViewError;
    this.textTitle = textTitle;
    this.view2 = view2;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, when given, only supplies layout params during inflation. The root is added to it
   * by addView only when asked, and bind runs on the root either way. With attachToParent true,
   * parent must be non-null.
   */
  @NonNull
  public static FilterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its casts.
    View root = inflater.inflate(R.layout.filter_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The only way out of this block on success is the return; every null check leaves through a
    // break to the throw below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // layoutFilter is a RoundedConstraintLayout, unlike the androidx ConstraintLayout children
      // above, so this id must name a view of that type.
      id = R.id.layoutFilter;
      RoundedConstraintLayout layoutFilter =
          (RoundedConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.first_radio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.section_scroll_view;
      ScrollView sectionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sectionScrollView == null) {
        break missingId;
      }

      id = R.id.switch_view;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // The five numbered subtitles are checked one by one: if text_subtitle2 is absent while 0
      // and 1 exist, the error names text_subtitle2.
      id = R.id.text_subtitle0;
      TextView textSubtitle0 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle0 == null) {
        break missingId;
      }

      id = R.id.text_subtitle1;
      TextView textSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle1 == null) {
        break missingId;
      }

      id = R.id.text_subtitle2;
      TextView textSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle2 == null) {
        break missingId;
      }

      id = R.id.text_subtitle3;
      TextView textSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle3 == null) {
        break missingId;
      }

      id = R.id.text_subtitle4;
      TextView textSubtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle4 == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast happens last, after all twenty children were found, so a root of another
      // type surfaces as ClassCastException, not as the missing-view message.
      return new FilterFormBinding((RoundedConstraintLayout) rootView, barrier, cardLayout,
          contentLayout, footerLayout, headerLayout, layoutFilter, firstRadio, secondRadio,
          sectionScrollView, switchView, textLabel, textSubtitle, textSubtitle0, textSubtitle1,
          textSubtitle2, textSubtitle3, textSubtitle4, textViewError, textTitle, view2);
    }
    // The message uses the resource name from getResourceName, such as package:id/text_title,
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
