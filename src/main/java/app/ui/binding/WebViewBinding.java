/*
 * Binds the one required WebView inside a ConstraintLayout root, throwing with the view's resource
 * name if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding {
  private final ConstraintLayout rootView;

  public final WebView webView;
  /** The screens' name for webView. */
  public final WebView wbWebView;

  private WebViewBinding(ConstraintLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
    this.wbWebView = webView;
  }

  public static WebViewBinding bind(View rootView) {
    // Holds the id being looked up so the code after the labelled block can name it when the
    // lookup returns null.
    int id;
    missingId: {
      id = 2131298017;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type throws
      // ClassCastException.
      return new WebViewBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
