/*
 * Binds the form_screen_2 layout to typed fields. Both inflate overloads end in bind. bind finds
 * the twenty required children in a fixed order and throws, naming the first missing id, if any
 * lookup returns null. The found views go through the private constructor into final fields, so a
 * binding holds exactly the views found when it was made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

/**
 * Holds the views of R.layout.form_screen_2, the report detail screen: the report's details panel, its images, the comment list and the comment input.
 */
public final class FormScreenBinding2 {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Toolbar and the TextView fields below are the app's own view classes from its core views
   * package, not the Android widgets, so the layout must use those classes at these ids.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Typed as the androidx ConstraintLayout, whatever its name says, so the view at this id must be
   * one.
   */
  @NonNull
  public final ConstraintLayout scrollView;

  /**
   * The layout has two RecyclerViews, found at separate ids, and each needs its own adapter.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final FrameLayout flComments;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final LinearLayout clInputContainer;

  /**
   * The only EditText in the binding.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView secondImage;

  /**
   * Private, so bind is the only way to make a binding; it passes the views in the same order it
   * looked them up.
   */
  private FormScreenBinding2(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout flHeader, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout scrollView, @NonNull RecyclerView firstRecyclerView, @NonNull TextView tvCategoryTitle, @NonNull TextView tvCategory, @NonNull TextView tenthText, @NonNull TextView seventhText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView ninthText, @NonNull TextView sixthText, @NonNull ImageView ivExpand, @NonNull FrameLayout flComments, @NonNull FrameLayout secondFrameLayout, @NonNull RecyclerView secondRecyclerView, @NonNull LinearLayout clInputContainer, @NonNull EditText etInput, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flHeader = flHeader;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.firstRecyclerView = firstRecyclerView;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvCategory = tvCategory;
    this.tenthText = tenthText;
    this.seventhText = seventhText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.ninthText = ninthText;
    this.sixthText = sixthText;
    this.ivExpand = ivExpand;
    this.flComments = flComments;
    this.secondFrameLayout = secondFrameLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.clInputContainer = clInputContainer;
    this.etInput = etInput;
    this.secondImage = secondImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.form_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding2 bind(@NonNull View rootView) {
    // Always holds the id last tried, so after a break it names the view that was not found.
    int id;
    // Each null result breaks out of this block, so only the first missing view is reported and
    // later ids are not looked up.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so a view of the wrong class at an id fails with
      // ClassCastException when assigned, not with the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) break missingId;
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) break missingId;
      id = R.id.scrollView;
      ConstraintLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) break missingId;
      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) break missingId;
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) break missingId;
      id = R.id.tenthText;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) break missingId;
      id = R.id.seventhText;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) break missingId;
      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) break missingId;
      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) break missingId;
      id = R.id.ninthText;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) break missingId;
      id = R.id.sixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) break missingId;
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) break missingId;
      id = R.id.flComments;
      FrameLayout flComments = ViewBindings.findChildViewById(rootView, id);
      if (flComments == null) break missingId;
      id = R.id.secondFrameLayout;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) break missingId;
      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) break missingId;
      id = R.id.clInputContainer;
      LinearLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) break missingId;
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) break missingId;
      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) break missingId;
      // Only reached when all twenty lookups succeeded. The root must be a LinearLayout or this
      // cast throws.
      return new FormScreenBinding2((LinearLayout) rootView, toolbar, flHeader, linearLayout, scrollView, firstRecyclerView, tvCategoryTitle, tvCategory, tenthText, seventhText, thirdText, fourthText, ninthText, sixthText, ivExpand, flComments, secondFrameLayout, secondRecyclerView, clInputContainer, etInput, secondImage);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
