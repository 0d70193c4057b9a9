/*
 * Inflates or binds a screen with a toolbar and a `WebView` under a constraint-layout root, which
 * is also exposed as `container`. `inflate` builds the tree from a fixed layout resource and calls
 * `bind`. `bind` finds the toolbar and then the web view, and throws with the resource name of the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class WebViewScreenBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final Toolbar toolbar;

  public final WebView webView;
  /** The screens' name for webView. */
  public final WebView wvWebview;

  private WebViewScreenBinding(ConstraintLayout rootView,
      ConstraintLayout container, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
    this.webView = webView;
    // Both web view fields are set from one argument, so they always refer to the same object.
    this.wvWebview = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must attach `getRoot()` itself.
   */
  public static WebViewScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that `bind` gets the new root. When `attachToParent` is true,
    // `parent` must be non-null for the `addView` call below.
    View root = inflater.inflate(2131492958, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup here, so a non-ConstraintLayout root throws
      // ClassCastException even when both children exist. `container` and `rootView` end up as the
      // same object.
      ConstraintLayout container = (ConstraintLayout) rootView;
      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131297453);
      if (toolbar != null) {
        id = 2131298033;
        WebView webView = ViewBindings.findChildViewById(rootView, 2131298033);
        if (webView != null) {
          return new WebViewScreenBinding((ConstraintLayout) rootView, container, toolbar, webView);
        }
      }
    }
    // Reached only when the toolbar or the web view was not found. `id` names the first of these
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
