/*
 * Wraps the root of one inflated row layout and looks up no child views, so bind cannot fail on a
 * missing ID and accepts a root of any View class.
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
 * Holds the root of R.layout.import_item, a row whose icon, title and subtitle IconTitleSubtitleBinding binds.
 */
public final class ImportItemBinding {
  @NonNull
  private final View rootView;

  private ImportItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_item, parent, false);
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportItemBinding bind(@NonNull View rootView) {
    return new ImportItemBinding(rootView);
  }
}
