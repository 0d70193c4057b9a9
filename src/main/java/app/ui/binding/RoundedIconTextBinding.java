/*
 * Binds a rounded constraint root that must contain an icon image and a text label; bind casts the
 * root first, then looks up the icon and the label, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedIconTextBinding {
   private final RoundedConstraintLayout rootLayout;
   /**
    * Holds the same object as rootLayout, since bind passes the cast root to both parameters.
    */
   public final RoundedConstraintLayout contentLayout;
   public final AppCompatImageView iconView;
   public final TextView labelView;

   private RoundedIconTextBinding(RoundedConstraintLayout rootLayout, RoundedConstraintLayout contentLayout, AppCompatImageView iconView, TextView labelView) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.labelView = labelView;
   }

   public RoundedConstraintLayout getRoot() {
      return this.rootLayout;
   }

   public static RoundedIconTextBinding bind(View rootView) {
      int id = -1;
      // Casting before any lookup means a root of the wrong type fails with ClassCastException
      // before missing children are checked.
      RoundedConstraintLayout contentLayout = (RoundedConstraintLayout)rootView;
      AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131296832);
      if (iconView != null) {
         TextView labelView = (TextView)ViewBindings.findChildViewById(rootView, 2131297754);
         if (labelView != null) {
            return new RoundedIconTextBinding(contentLayout, contentLayout, iconView, labelView);
         }

         // Reached when the icon exists but the label does not.
         id = 2131297754;
      } else {
         id = 2131296832;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
