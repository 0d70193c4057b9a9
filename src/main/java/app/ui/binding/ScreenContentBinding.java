/*
 * Binds a screen layout whose root is a LinearLayoutCompat holding a toolbar, a content container,
 * five constraint groups, six icons, twelve text views and eleven dividers. Both inflate overloads
 * build the view from screen_content and pass its root to bind. bind looks up these thirty-six
 * required children in a fixed order and throws a NullPointerException naming the first missing
 * ID. The private constructor stores them and then makes two more lookups, for tvBirthday and
 * tvEmailNotVerified, which are not required and may leave those fields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class ScreenContentBinding {
  /**
   * Each Group is a ConstraintLayout helper that sets the visibility of the views it references,
   * so one group can show or hide several views together.
   */
  @NonNull
  public final Group groupFive;

  @NonNull
  public final Group groupFour;

  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupThree;

  @NonNull
  public final Group groupTwo;

  /**
   * The icon fields are declared out of numeric order; only their names tie them to IDs, so match
   * them by name, not by position.
   */
  @NonNull
  public final IconView iconFive;

  @NonNull
  public final IconView iconFour;

  @NonNull
  public final IconView iconOne;

  @NonNull
  public final IconView iconSix;

  @NonNull
  public final IconView iconThree;

  @NonNull
  public final IconView iconTwo;

  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found as a child by ID, so it is a different view from rootView even though both are
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View dividerEleven;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerNine;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerSeven;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerTen;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerEight;

  /**
   * Text fields use the imported custom TextView type; each lookup takes that type from the
   * assignment, so a view of another class under one of these IDs fails with ClassCastException.
   */
  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final TextView textTwo;

  /**
   * Unlike the fields above, this is filled by findViewById in the constructor and is not checked;
   * it is null when the layout has no view with this ID, so callers must test it before use.
   */
  public final TextView tvBirthday;

  /**
   * Same rule as tvBirthday: it is optional, bind does not check it, and it may be null.
   */
  public final TextView tvEmailNotVerified;

  /**
   * Parameters follow bind's lookup order rather than the field order; many share a type, so a
   * swapped argument compiles and binds the wrong view.
   */
  private ScreenContentBinding(@NonNull LinearLayoutCompat rootView, @NonNull Group groupFive,
      @NonNull Group groupFour, @NonNull Group groupOne, @NonNull Group groupThree,
      @NonNull Group groupTwo, @NonNull IconView iconFive, @NonNull IconView iconFour,
      @NonNull IconView iconOne, @NonNull IconView iconSix, @NonNull IconView iconThree,
      @NonNull IconView iconTwo, @NonNull LinearLayoutCompat contentLayout,
      @NonNull Toolbar toolbar, @NonNull TextView textEight, @NonNull TextView textEleven,
      @NonNull TextView textFive, @NonNull TextView textFour, @NonNull TextView textNine,
      @NonNull TextView textOne, @NonNull TextView textSeven, @NonNull TextView textSix,
      @NonNull TextView textTen, @NonNull TextView textThree, @NonNull TextView textTwelve,
      @NonNull TextView textTwo, @NonNull View dividerEleven, @NonNull View dividerFive,
      @NonNull View dividerFour, @NonNull View dividerNine, @NonNull View dividerOne,
      @NonNull View dividerSeven, @NonNull View dividerSix, @NonNull View dividerTen,
      @NonNull View dividerThree, @NonNull View dividerTwo, @NonNull View dividerEight) {
    this.rootView = rootView;
    this.groupFive = groupFive;
    this.groupFour = groupFour;
    this.groupOne = groupOne;
    this.groupThree = groupThree;
    this.groupTwo = groupTwo;
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconSix = iconSix;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.dividerEleven = dividerEleven;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerNine = dividerNine;
    this.dividerOne = dividerOne;
    this.dividerSeven = dividerSeven;
    this.dividerSix = dividerSix;
    this.dividerTen = dividerTen;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.dividerEight = dividerEight;
    this.textEight = textEight;
    this.textEleven = textEleven;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textNine = textNine;
    this.textOne = textOne;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textTen = textTen;
    this.textThree = textThree;
    this.textTwelve = textTwelve;
    this.textTwo = textTwo;
    // View.findViewById checks the root and all its descendants and returns null when nothing
    // matches; the result is stored as is.
    this.tvBirthday = rootView.findViewById(R.id.tvBirthday);
    this.tvEmailNotVerified = rootView.findViewById(R.id.tvEmailNotVerified);
  }

  /**
   * Returns the same LinearLayoutCompat that bind cast from its argument.
   */
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view: with a null parent, and attachToParent false, addView is never called
   * on null.
   */
  @NonNull
  public static ScreenContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.screen_content, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and leaves the labeled block on null, so at most one missing view is
   * reported: the first in lookup order. For example, if both group_two and toolbar were absent,
   * the message would name group_two, because it is checked earlier.
   */
  @NonNull
  public static ScreenContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_five;
      Group groupFive = ViewBindings.findChildViewById(rootView, R.id.group_five);
      if (groupFive == null) {
        break missingId;
      }

      id = R.id.group_four;
      Group groupFour = ViewBindings.findChildViewById(rootView, R.id.group_four);
      if (groupFour == null) {
        break missingId;
      }

      id = R.id.group_one;
      Group groupOne = ViewBindings.findChildViewById(rootView, R.id.group_one);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.group_three;
      Group groupThree = ViewBindings.findChildViewById(rootView, R.id.group_three);
      if (groupThree == null) {
        break missingId;
      }

      id = R.id.group_two;
      Group groupTwo = ViewBindings.findChildViewById(rootView, R.id.group_two);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.icon_five;
      IconView iconFive = ViewBindings.findChildViewById(rootView, R.id.icon_five);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_four;
      IconView iconFour = ViewBindings.findChildViewById(rootView, R.id.icon_four);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_one;
      IconView iconOne = ViewBindings.findChildViewById(rootView, R.id.icon_one);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_six;
      IconView iconSix = ViewBindings.findChildViewById(rootView, R.id.icon_six);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.icon_three;
      IconView iconThree = ViewBindings.findChildViewById(rootView, R.id.icon_three);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_two;
      IconView iconTwo = ViewBindings.findChildViewById(rootView, R.id.icon_two);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      // Uses the imported Toolbar class, so a toolbar of another class under this ID fails the
      // cast taken from the assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Text lookups run in the order eight, eleven, five and so on, not numerically; reordering
      // them changes which ID is reported when several are missing, but not the result when all
      // exist.
      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, R.id.text_eight);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_eleven;
      TextView textEleven = ViewBindings.findChildViewById(rootView, R.id.text_eleven);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, R.id.text_five);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, R.id.text_four);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, R.id.text_nine);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, R.id.text_one);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, R.id.text_seven);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, R.id.text_six);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, R.id.text_ten);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, R.id.text_three);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_twelve;
      TextView textTwelve = ViewBindings.findChildViewById(rootView, R.id.text_twelve);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.text_two);
      if (textTwo == null) {
        break missingId;
      }

      // Dividers are fetched as plain View, so any view type under these IDs is accepted.
      id = R.id.divider_eleven;
      View dividerEleven = ViewBindings.findChildViewById(rootView, R.id.divider_eleven);
      if (dividerEleven == null) {
        break missingId;
      }

      id = R.id.divider_five;
      View dividerFive = ViewBindings.findChildViewById(rootView, R.id.divider_five);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, R.id.divider_four);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_nine;
      View dividerNine = ViewBindings.findChildViewById(rootView, R.id.divider_nine);
      if (dividerNine == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, R.id.divider_one);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_seven;
      View dividerSeven = ViewBindings.findChildViewById(rootView, R.id.divider_seven);
      if (dividerSeven == null) {
        break missingId;
      }

      id = R.id.divider_six;
      View dividerSix = ViewBindings.findChildViewById(rootView, R.id.divider_six);
      if (dividerSix == null) {
        break missingId;
      }

      id = R.id.divider_ten;
      View dividerTen = ViewBindings.findChildViewById(rootView, R.id.divider_ten);
      if (dividerTen == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, R.id.divider_three);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, R.id.divider_two);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_eight;
      View dividerEight = ViewBindings.findChildViewById(rootView, R.id.divider_eight);
      if (dividerEight == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, after all thirty-six lookups have
      // succeeded; a root of another type then fails with ClassCastException.
      return new ScreenContentBinding((LinearLayoutCompat) rootView, groupFive, groupFour, groupOne,
          groupThree, groupTwo, iconFive, iconFour, iconOne, iconSix, iconThree, iconTwo,
          contentLayout, toolbar, textEight, textEleven, textFive, textFour, textNine, textOne,
          textSeven, textSix, textTen, textThree, textTwelve, textTwo, dividerEleven, dividerFive,
          dividerFour, dividerNine, dividerOne, dividerSeven, dividerSix, dividerTen, dividerThree,
          dividerTwo, dividerEight);
    }
    // id still holds the ID of the lookup that failed; getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
