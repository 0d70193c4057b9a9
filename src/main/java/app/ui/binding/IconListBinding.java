/*
 * Binds the icon_list layout, whose root is a FrameLayout holding two IconViews and a
 * RecyclerView. The inflate overloads build the layout from R.layout.icon_list and pass its root
 * to bind. bind looks up the three children in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconView firstIcon;

  @NonNull
  public final IconView secondIcon;

  @NonNull
  public final RecyclerView recyclerView;

  private IconListBinding(@NonNull FrameLayout rootView, @NonNull IconView firstIcon,
      @NonNull IconView secondIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up first_icon, second_icon and recycler_view in that order; the first one not found ends
   * the search, and its ID goes into the error message.
   */
  @NonNull
  public static IconListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_icon;
      IconView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      IconView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new IconListBinding((FrameLayout) rootView, firstIcon, secondIcon, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IconListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the new view hierarchy stands alone until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // rather than the new root, and bind needs the layout's own root. Attaching is then done by
    // hand with addView.
    View root = inflater.inflate(R.layout.icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
