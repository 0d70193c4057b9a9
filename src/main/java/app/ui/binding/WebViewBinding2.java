/*
 * Binds a single WebView found under a ConstraintLayout root; bind throws naming the ID when the
 * web view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class WebViewBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private WebViewBinding2(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298017;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to the androidx ConstraintLayout only after the web view lookup
      // succeeded; the web view is stored unconfigured.
      return new WebViewBinding2((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
