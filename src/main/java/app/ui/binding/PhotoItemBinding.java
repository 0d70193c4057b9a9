/*
 * Collects the views of a photo item: a group, the photo, two icons and three text views, all
 * required, plus a scrim found by a separate lookup. pvPhoto and tvCaption are second names for
 * photoView and captionText and point at the same objects. bind makes all the required lookups
 * first and only then runs the constructor, which fills in the aliases and the scrim from the
 * given root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class PhotoItemBinding {
  private final ConstraintLayout rootView;

  public final Group groupView;

  public final PhotoView photoView;
  /** The screens' name for photoView. */
  public final PhotoView pvPhoto;

  public final IconView iconOne;

  public final IconView iconTwo;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;
  /** The screens' name for captionText. */
  public final TextView tvCaption;

  /** The scrim over the photo, hidden until a credit is shown. */
  public final View vScrim;

  private PhotoItemBinding(ConstraintLayout rootView, Group groupView,
      PhotoView photoView, IconView iconOne, IconView iconTwo,
      TextView titleText, TextView subtitleText,
      TextView captionText) {
    this.rootView = rootView;
    this.groupView = groupView;
    this.photoView = photoView;
    this.pvPhoto = photoView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.tvCaption = captionText;
    // The scrim is resolved inside the constructor with findViewById on the root and is never
    // checked, so its absence does not make bind throw. findViewById returns null when no view has
    // that ID, so code that uses vScrim should allow for null.
    this.vScrim = rootView.findViewById(com.evtevan.cities.R.id.vScrim);
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Seven lookups run in order: group, photo, two icons, title, subtitle and caption. The
   * exception names whichever missing view comes first; if the photo and the caption are both
   * absent, the photo's resource is reported. The root must be an androidx ConstraintLayout for
   * the final cast.
   */
  public static PhotoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296730;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = 2131296832;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131296886;
      IconView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296900;
      IconView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131297503;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297643;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297790;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new PhotoItemBinding((ConstraintLayout) rootView, groupView, photoView, iconOne,
          iconTwo, titleText, subtitleText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
