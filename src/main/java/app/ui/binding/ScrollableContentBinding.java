/*
 * Binds a rounded card under a RoundedConstraintLayout root whose content includes a photo, a
 * scroll view and three text views. inflate builds the layout from its resource and forwards the
 * root to bind. bind checks the six children in a fixed order and throws on the first one that is
 * missing. Every child is exposed as a final field, so none of them can be null once binding
 * succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for RoundedConstraintLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class ScrollableContentBinding {
  private final RoundedConstraintLayout rootView;

  public final TextView titleText;

  /**
   * An androidx ConstraintLayout child, separate from the rounded root that getRoot returns.
   */
  public final ConstraintLayout contentLayout;

  public final PhotoView photo;

  public final ScrollView scrollView;

  public final TextView subtitleText;

  public final TextView captionText;

  private ScrollableContentBinding(RoundedConstraintLayout rootView,
      TextView titleText, ConstraintLayout contentLayout,
      PhotoView photo, ScrollView scrollView, TextView subtitleText,
      TextView captionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.photo = photo;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static ScrollableContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296419;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296470;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Shares its id with the iconView of ImageRowBinding but is expected here as a PhotoView;
      // the generic lookup casts to the declared type.
      id = 2131296832;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131297377;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297882;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297888;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Because the cast comes last, a wrong root type shows up as ClassCastException only after
      // all six lookups succeed.
      return new ScrollableContentBinding((RoundedConstraintLayout) rootView, titleText,
          contentLayout, photo, scrollView, subtitleText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScrollableContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added by hand when attachToParent is true, so the binding's root is always the
    // inflated card and never the parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131493000, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
