/*
 * Binds the scroll_fragment layout: a ScrollView root containing a FragmentContainerView found by
 * R.id.fragment_container_view. Both inflate overloads end in bind, so the container is always
 * present when a binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ScrollFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Same object as rootView and getRoot, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  private ScrollFragmentBinding(@NonNull ScrollView rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.scrollView = scrollView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Cast only after the container is found, so a non-ScrollView root holding the container
      // throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      return new ScrollFragmentBinding((ScrollView) rootView, fragmentContainer, scrollView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ScrollFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the new view is never attached and gets no parent layout
    // params; addView is skipped, so the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
