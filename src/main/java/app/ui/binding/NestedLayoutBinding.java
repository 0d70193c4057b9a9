/*
 * Binds a LinearLayout root holding three required containers, exposing them as fields and the
 * root through getRoot. bind finds the three containers in order and only then casts the root, so
 * a missing child is reported before the root's type is checked.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class NestedLayoutBinding {
   private final LinearLayout rootLayout;
   public final ConstraintLayout topLayout;
   public final LinearLayout middleLayout;
   public final RoundedConstraintLayout bottomLayout;

   private NestedLayoutBinding(LinearLayout rootLayout, ConstraintLayout topLayout, LinearLayout middleLayout, RoundedConstraintLayout bottomLayout) {
      this.rootLayout = rootLayout;
      this.topLayout = topLayout;
      this.middleLayout = middleLayout;
      this.bottomLayout = bottomLayout;
   }

   public LinearLayout getRoot() {
      return this.rootLayout;
   }

   /**
    * Each container must exist; the first absent one, in top, middle, bottom order, sets the id
    * named in the thrown NullPointerException.
    */
   public static NestedLayoutBinding bind(View rootView) {
      int id = -1;
      ConstraintLayout topLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131297009);
      if (topLayout != null) {
         LinearLayout middleLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131297035);
         if (middleLayout != null) {
            RoundedConstraintLayout bottomLayout = (RoundedConstraintLayout)ViewBindings.findChildViewById(rootView, 2131297036);
            if (bottomLayout != null) {
               // The root is cast only here, after all lookups pass, so a wrong root type surfaces
               // as ClassCastException only when no child is missing.
               return new NestedLayoutBinding((LinearLayout)rootView, topLayout, middleLayout, bottomLayout);
            }

            id = 2131297036;
         } else {
            id = 2131297035;
         }
      } else {
         id = 2131297009;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
