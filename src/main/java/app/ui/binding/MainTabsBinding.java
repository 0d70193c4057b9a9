/*
 * Binds a tabbed main screen: a LinearLayoutCompat root holding a BottomNavigationView and a
 * FragmentContainerView. Callers either inflate the layout, where both inflate overloads end in
 * bind, or call bind on a tree they already have. bind needs both children and throws, naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainTabsBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private MainTabsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView navigation, @NonNull FragmentContainerView fragmentContainer) {
    this.root = rootView;
    this.navigation = navigation;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. Attaching happens through addView
   * afterwards and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296399;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = 2131296657;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a mismatched root type surfaces as ClassCastException
      // only when both children exist.
      return new MainTabsBinding((LinearLayoutCompat) rootView, navigation, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
