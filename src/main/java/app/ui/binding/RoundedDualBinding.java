/*
 * Binds the intro_loading_dual layout: a RoundedLinearLayout root with two inner LinearLayouts
 * found by R.id.left_panel and R.id.right_panel. inflate builds the layout and passes it straight
 * to bind, so any inflate call throws if either panel is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedDualBinding {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  private RoundedDualBinding(@NonNull RoundedLinearLayout rootView,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedDualBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // left_panel is searched first, so when both panels are missing the message names left_panel
      // only.
      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      return new RoundedDualBinding((RoundedLinearLayout) rootView, leftPanel, rightPanel);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static RoundedDualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is always passed to the inflater, so the parent only supplies layout
    // params; adding happens separately, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.intro_loading_dual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
