/*
 * Keeps the root of one inflated search-result layout as a plain View with no cast and no child
 * lookups, so binding succeeds for any root, and callers reach inner views only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.evtevan.cities.R;

/**
 * Holds the root of R.layout.search_results_city, a city search result whose card views StatusCardBinding binds.
 */
public final class ItemOneCardWithAvatarBinding {
  @NonNull
  private final View rootView;

  private ItemOneCardWithAvatarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneCardWithAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneCardWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so its layout params apply while the new root, not
    // the parent, is returned for bind; adding to the parent is a separate step.
    View root = inflater.inflate(R.layout.search_results_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneCardWithAvatarBinding bind(@NonNull View rootView) {
    return new ItemOneCardWithAvatarBinding(rootView);
  }
}
