/*
 * Binds a rounded constraint layout holding an image, a list and two app TextViews. inflate builds
 * rounded_image_recycler, optionally adds it to the parent, and hands it to bind. bind looks up
 * imageView, recyclerView, subtitleView and titleView in that order and throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedImageRecyclerBinding {
  /**
   * Kept as RoundedConstraintLayout, so getRoot gives callers the rounded layout's own API without
   * a cast.
   */
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private RoundedImageRecyclerBinding(@NonNull final RoundedConstraintLayout rootView,
      @NonNull final AppCompatImageView imageView, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView subtitleView, @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists; pass null and false to inflate without a parent.
   */
  @NonNull
  public static RoundedImageRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. The inflater is told not to
    // attach, so the addView below decides.
    final View root = inflater.inflate(R.layout.rounded_image_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageRecyclerBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed, so a root of another type passes every check
      // and then fails with a ClassCastException.
      return new RoundedImageRecyclerBinding((RoundedConstraintLayout) rootView, imageView,
          recyclerView, subtitleView, titleView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
