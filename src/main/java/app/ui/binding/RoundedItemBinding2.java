/*
 * Binds a rounded list item made of an image and a label. inflate builds list_item_rounded and
 * hands the result to bind. bind finds image and label under the root, throws naming the first
 * missing id, and casts the root to RoundedLinearLayout, which getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class RoundedItemBinding2 {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView label;

  private RoundedItemBinding2(@NonNull final RoundedLinearLayout rootView,
      @NonNull final AppCompatImageView image, @NonNull final TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to the inflater only for layout parameters, with attachToRoot false. When
   * attachToParent is true the view is added afterwards with addView, so the returned binding's
   * root is the new item, not the parent.
   */
  @NonNull
  public static RoundedItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.list_item_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedItemBinding2 bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.image;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a wrong root class surfaces as a ClassCastException,
      // not as a missing view.
      return new RoundedItemBinding2((RoundedLinearLayout) rootView, image, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
