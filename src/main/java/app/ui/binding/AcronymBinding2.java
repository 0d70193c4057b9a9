/*
 * Finds three required child views under a given root and holds them as public final fields. The
 * static bind method is the only way to build an instance: it tries each lookup in turn and throws
 * a NullPointerException naming the first view it cannot find.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;

import androidx.viewbinding.ViewBindings;

public final class AcronymBinding2 {
  private final View rootView;

  public final AcronymView acronymView;

  public final TextView textOne;

  public final TextView textTwo;

  private AcronymBinding2(View rootView, AcronymView acronymView, TextView textOne,
      TextView textTwo) {
    this.rootView = rootView;
    this.acronymView = acronymView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  public static AcronymBinding2 bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup; if
    // acronymView is found but textOne is not, id is 2131297749 when the message is built.
    missingId: {
      id = 2131296377;
      AcronymView acronymView = ViewBindings.findChildViewById(rootView, 2131296377);
      if (acronymView == null) {
        break missingId;
      }
      id = 2131297749;
      TextView textOne = ViewBindings.findChildViewById(rootView, 2131297749);
      if (textOne == null) {
        break missingId;
      }
      id = 2131297761;
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297761);
      if (textTwo == null) {
        break missingId;
      }
      return new AcronymBinding2(rootView, acronymView, textOne, textTwo);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
