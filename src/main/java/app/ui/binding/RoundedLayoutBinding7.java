/*
 * Binds the rounded_layout layout, whose root is a RoundedConstraintLayout and also the only bound
 * view. inflate builds the layout, attaches it to the parent if asked, and passes the new root to
 * bind, which stores it twice: as the private root and as the public self field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

/**
 * A view binding for the layout <code>rounded_layout.xml</code>.
 */
public final class RoundedLayoutBinding7 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so code can reach the root without calling getRoot.
   */
  @NonNull
  public final RoundedConstraintLayout self;

  private RoundedLayoutBinding7(@NonNull RoundedConstraintLayout rootView,
      @NonNull RoundedConstraintLayout self) {
    this.rootView = rootView;
    this.self = self;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedLayoutBinding7 bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root of the wrong type fails the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedConstraintLayout self = (RoundedConstraintLayout) rootView;
    return new RoundedLayoutBinding7((RoundedConstraintLayout) rootView, self);
  }

  @NonNull
  public static RoundedLayoutBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind receives the layout's
    // root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.rounded_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
