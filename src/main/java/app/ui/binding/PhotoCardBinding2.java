/*
 * Binds an inflated card layout: bind finds seven required children (a content layout, two photo
 * views, three text views and a dot view) in a fixed order and hands them with the root to the
 * constructor. The root is kept in a private field with no getter, so callers reach the card only
 * through the public child fields.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class PhotoCardBinding2 {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final PhotoView photoOne;

  public final PhotoView photoTwo;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final DotView dotView;

  private PhotoCardBinding2(ConstraintLayout rootView,
      ConstraintLayout contentLayout, PhotoView photoOne,
      PhotoView photoTwo, TextView titleText, TextView subtitleText,
      TextView captionText, DotView dotView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.dotView = dotView;
  }

  public static PhotoCardBinding2 bind(View rootView) {
    int id;
    missingId: {
      // id holds the id being looked up, so the first missing child, in this order, is the one
      // named in the exception; later children are not searched once one fails.
      id = 2131296497;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296832;
      PhotoView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = 2131296865;
      PhotoView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = 2131297535;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297673;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297957;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      // The root is cast to the project's ConstraintLayout after all lookups; contentLayout is a
      // separate child of that type, found by its own id.
      return new PhotoCardBinding2((ConstraintLayout) rootView, contentLayout, photoOne, photoTwo,
          titleText, subtitleText, captionText, dotView);
    }
    // Reached only through a break; the message is the resource name of the missing child, and no
    // partially bound instance is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
