/*
 * Binds an inflated LinearLayout row holding an image and a text; the root is exposed through
 * getRoot, getRootView and the layoutContainer field, all one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class ImageTextBinding3 {
  private final LinearLayout rootView;

  public final AppCompatImageView imageView;

  public final TextView textView;

  public final LinearLayout layoutContainer;

  private ImageTextBinding3(LinearLayout rootView, AppCompatImageView imageView,
      TextView textView, LinearLayout layoutContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.layoutContainer = layoutContainer;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding3 bind(View rootView) {
    int id;
    missingId: {
      // Lookups run image first, then text, with id updated before each, so a failure message
      // names whichever required child was missing first.
      id = 2131296832;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297754;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The container is the root view itself.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      // The same LinearLayout is passed for both rootView and layoutContainer; unlike the children
      // it needs no lookup, so it can never be the id reported missing.
      return new ImageTextBinding3(layoutContainer, imageView, textView, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
