/*
 * Binds a FrameLayout root containing two images found by R.id.image_a and R.id.image_b, and
 * exposes the second image under a second name, ivStamp.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;
  public final AppCompatImageView ivStamp;

  private ImagePairBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageA,
      @NonNull AppCompatImageView imageB) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.ivStamp = this.imageB;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_a;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.image_b;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after both lookups, so a wrong root type with both images
      // present throws ClassCastException here.
      return new ImagePairBinding((FrameLayout) rootView, imageA, imageB);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
