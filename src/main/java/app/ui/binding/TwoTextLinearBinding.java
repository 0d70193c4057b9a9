/*
 * Binds a LinearLayout root holding two required text views and exposes them as fields, with the
 * root through getRoot. bind checks the first id, then the second, and builds the binding only
 * when both are found.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class TwoTextLinearBinding {
   private final LinearLayout rootLayout;
   public final TextView titleView;
   public final TextView subtitleView;

   private TwoTextLinearBinding(LinearLayout rootLayout, TextView titleView, TextView subtitleView) {
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   public static TwoTextLinearBinding bind(View rootView) {
      int id = -1;
      TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297685);
      if (titleView != null) {
         TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297686);
         if (subtitleView != null) {
            return new TwoTextLinearBinding((LinearLayout)rootView, titleView, subtitleView);
         }

         // Reached only when the second text view is missing; if the first is absent the second is
         // never looked up, so only one id is ever reported.
         id = 2131297686;
      } else {
         id = 2131297685;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
