/*
 * Binds a ConstraintLayout root holding two required text views, exposing them as fields and the
 * root through getRoot; bind looks up the first text view, then the second, and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class TwoTextConstraintBinding {
   private final ConstraintLayout rootLayout;
   public final TextView titleView;
   public final TextView subtitleView;

   private TwoTextConstraintBinding(ConstraintLayout rootLayout, TextView titleView, TextView subtitleView) {
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   public static TwoTextConstraintBinding bind(View rootView) {
      int id = -1;
      TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297519);
      if (titleView != null) {
         TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297520);
         if (subtitleView != null) {
            // The root is cast only after both lookups succeed, so a missing text view is reported
            // before the root's type is checked.
            return new TwoTextConstraintBinding((ConstraintLayout)rootView, titleView, subtitleView);
         }

         id = 2131297520;
      } else {
         id = 2131297519;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
