/*
 * Binds a panel whose root is the app's own LinearLayout to a nested button bar, a content area
 * and two divider views. bind finds the bar's root view and hands it to ButtonBarBinding.bind, so
 * the holder carries a second binding rather than a raw view. It then checks the remaining
 * children and throws with the first missing one's resource name.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class PanelLayoutBinding {
  private final LinearLayout rootView;

  public final ButtonBarBinding toolbarPanel;

  public final ConstraintLayout contentLayout;

  public final View topDivider;

  public final View bottomDivider;

  private PanelLayoutBinding(LinearLayout rootView, ButtonBarBinding toolbarPanel,
      ConstraintLayout contentLayout, View topDivider, View bottomDivider) {
    this.rootView = rootView;
    this.toolbarPanel = toolbarPanel;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = 2131296952;
      View toolbarPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel == null) {
        break missingId;
      }
      // The nested bind runs as soon as the bar view is found, before the later children are
      // checked. Anything it throws leaves this method directly, skipping the missing-ID message
      // below.
      ButtonBarBinding binding_toolbarPanel = ButtonBarBinding.bind(toolbarPanel);

      id = 2131297009;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297923;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131297937;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all four lookups and the nested bind
      // have succeeded.
      return new PanelLayoutBinding((LinearLayout) rootView, binding_toolbarPanel, contentLayout,
          topDivider, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
