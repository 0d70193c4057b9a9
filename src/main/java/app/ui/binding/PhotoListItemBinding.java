/*
 * Inflates or binds the photo_list_item layout, whose root is a rounded ConstraintLayout. It keeps
 * typed references to two barriers, two groups, a photo view, a RecyclerView, nine text views and
 * a divider. bind looks up sixteen children by id in a fixed order and constructs the binding only
 * when all are present; otherwise it throws a NullPointerException with the first missing id's
 * resource name. Four more fields give second names to children already found: groupNormal,
 * groupEmpty, ivEmpty and descriptionText each hold the same object as another field, so a change
 * made through either name affects the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class PhotoListItemBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView itemDescriptionText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView addressText;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View itemDivider;

  /** The list's group, the empty state's group and picture, and the description, as the publish dialog names them. */
  public final Group groupNormal;

  public final Group groupEmpty;

  /**
   * Holds the same PhotoView as photoView.
   */
  public final PhotoView ivEmpty;

  /**
   * Holds the same TextView as itemDescriptionText, found by the id itemDescriptionText.
   */
  public final TextView descriptionText;

  /**
   * The constructor takes only the root and the sixteen looked-up views; the four alias fields are
   * filled from them here and are not passed in.
   */
  private PhotoListItemBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierTop, @NonNull Group groupFirst,
      @NonNull Group groupSecond, @NonNull PhotoView photoView,
      @NonNull RecyclerView recyclerView, @NonNull TextView countText,
      @NonNull TextView dateText, @NonNull TextView itemDescriptionText,
      @NonNull TextView emailText, @NonNull TextView nameText, @NonNull TextView phoneText,
      @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView addressText,
      @NonNull View itemDivider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierTop = barrierTop;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.photoView = photoView;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.dateText = dateText;
    this.itemDescriptionText = itemDescriptionText;
    // Each alias is read from the same parameter as its partner field, and all are final, so each
    // pair stays one object for the binding's whole life.
    this.groupNormal = groupFirst;
    this.groupEmpty = groupSecond;
    this.ivEmpty = photoView;
    this.descriptionText = itemDescriptionText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.addressText = addressText;
    this.itemDivider = itemDivider;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookup order decides the reported id: with both barriers missing, only barrier is named.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.groupFirst;
      Group groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.groupSecond;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the RecyclerView itself is found here; this binding sets no adapter or layout manager
      // on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.itemDescriptionText;
      TextView itemDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      // The root is cast to RoundedConstraintLayout only after all sixteen children are found, so
      // a wrong root type shows up as ClassCastException only in that case.
      return new PhotoListItemBinding((RoundedConstraintLayout) rootView, barrier, barrierTop,
          groupFirst, groupSecond, photoView, recyclerView, countText, dateText,
          itemDescriptionText, emailText, nameText, phoneText, priceText, statusText,
          addressText, itemDivider);
    }
    // getResourceName turns the int id into a package:id/name string, so a missing price text
    // gives a message ending in id/priceText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
