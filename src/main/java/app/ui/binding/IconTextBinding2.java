/*
 * Binds a LinearLayout root that must contain an icon image and a text label and exposes both as
 * fields; bind casts the root, then looks up the icon and the label, and throws naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding2 {
   private final LinearLayout rootLayout;
   /**
    * Same object as rootLayout, because bind passes the cast root for both parameters.
    */
   public final LinearLayout contentLayout;
   public final AppCompatImageView iconView;
   public final TextView labelView;

   private IconTextBinding2(LinearLayout rootLayout, LinearLayout contentLayout, AppCompatImageView iconView, TextView labelView) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.labelView = labelView;
   }

   public static IconTextBinding2 bind(View rootView) {
      int id = -1;
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when children are also missing.
      LinearLayout contentLayout = (LinearLayout)rootView;
      AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131296921);
      if (iconView != null) {
         TextView labelView = (TextView)ViewBindings.findChildViewById(rootView, 2131297888);
         if (labelView != null) {
            return new IconTextBinding2(contentLayout, contentLayout, iconView, labelView);
         }

         id = 2131297888;
      } else {
         id = 2131296921;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
