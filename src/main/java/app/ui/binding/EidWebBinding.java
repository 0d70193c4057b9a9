/*
 * Binds a layout whose root is a NestedScrollView holding one required web view child. inflate
 * builds it from eid_web and calls bind. bind casts the root and uses it for both rootView and
 * scrollView, so getRoot and scrollView return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.features.eid.ui.views.EIDWebView;

public final class EidWebBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EIDWebView webView;

  private EidWebBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView,
      @NonNull EIDWebView webView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EidWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eid_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EidWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of the wrong type fails with
      // ClassCastException even when the web view exists.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.webView;
      EIDWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new EidWebBinding((NestedScrollView) rootView, scrollView, webView);
    }
    // Reached only when the webView lookup returned null, since that is the single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
