/*
 * Binds a RoundedLinearLayout that holds a title, three ConstraintLayout sections and two
 * dividers. bind looks up the six children in order and throws a NullPointerException naming the
 * first missing ID. The constructor also copies each section into a clPage field, so every section
 * can be reached under two names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class SectionedLayoutBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Typed as the app's own ConstraintLayout, so the view found under section_one must be that
   * class.
   */
  @NonNull
  public final ConstraintLayout sectionOne;

  @NonNull
  public final ConstraintLayout sectionTwo;

  @NonNull
  public final ConstraintLayout sectionThree;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;
  /** The page search result's names for its three sections. */
  public final ConstraintLayout clPage1;
  public final ConstraintLayout clPage2;
  public final ConstraintLayout clPage3;

  private SectionedLayoutBinding(@NonNull RoundedLinearLayout rootView, @NonNull TextView title,
      @NonNull ConstraintLayout sectionOne, @NonNull ConstraintLayout sectionTwo,
      @NonNull ConstraintLayout sectionThree, @NonNull View dividerOne,
      @NonNull View dividerTwo) {
    this.rootView = rootView;
    this.title = title;
    this.sectionOne = sectionOne;
    // Each clPage field is assigned from the section field set just before it, so both fields
    // refer to the same view and changes through one show through the other.
    this.clPage1 = this.sectionOne;
    this.sectionTwo = sectionTwo;
    this.clPage2 = this.sectionTwo;
    this.sectionThree = sectionThree;
    this.clPage3 = this.sectionThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @NonNull
  public static SectionedLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.section_one;
      ConstraintLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      ConstraintLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      ConstraintLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      // The dividers are typed as plain View, so a view of any class under these IDs is accepted.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // The root is cast to RoundedLinearLayout only after all six children were found.
      return new SectionedLayoutBinding((RoundedLinearLayout) rootView, title, sectionOne,
          sectionTwo, sectionThree, dividerOne, dividerTwo);
    }
    // For example, if title and section_one are found but section_two is not, id still holds
    // R.id.section_two, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
