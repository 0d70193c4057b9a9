/*
 * Inflates or binds a ConstraintLayout holding an action button, two photo views and two text
 * views, resolving them once into public fields. Both inflate overloads build the tree from one
 * layout resource and hand it to bind, so every construction path checks the same five children in
 * the same order. A missing child throws a NullPointerException naming its resource, and the root
 * is cast only after all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoButtonBinding {
   private final ConstraintLayout rootLayout;
   public final Button actionButton;
   public final PhotoView primaryPhoto;
   public final PhotoView secondaryPhoto;
   public final TextView titleView;
   public final TextView subtitleView;

   private PhotoButtonBinding(ConstraintLayout rootLayout, Button actionButton, PhotoView primaryPhoto, PhotoView secondaryPhoto, TextView titleView, TextView subtitleView) {
      this.rootLayout = rootLayout;
      this.actionButton = actionButton;
      this.primaryPhoto = primaryPhoto;
      this.secondaryPhoto = secondaryPhoto;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }

   /**
    * Passes no parent, so the result is never attached and the inflater has no parent to take
    * layout params from.
    */
   public static PhotoButtonBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static PhotoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the inflated view itself, while a non-null
      // parent still supplies layout params; attachToParent true with a null parent fails at
      // addView.
      View root = inflater.inflate(2131492924, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // Binding runs after any attach, so a missing child throws after the root was already added
      // to the parent.
      return bind(root);
   }

   public static PhotoButtonBinding bind(View rootView) {
      int id = -1;
      Button actionButton = (Button)ViewBindings.findChildViewById(rootView, 2131296405);
      if (actionButton != null) {
         PhotoView primaryPhoto = (PhotoView)ViewBindings.findChildViewById(rootView, 2131296849);
         if (primaryPhoto != null) {
            PhotoView secondaryPhoto = (PhotoView)ViewBindings.findChildViewById(rootView, 2131296850);
            if (secondaryPhoto != null) {
               TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297754);
               if (titleView != null) {
                  TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297761);
                  if (subtitleView != null) {
                     return new PhotoButtonBinding((ConstraintLayout)rootView, actionButton, primaryPhoto, secondaryPhoto, titleView, subtitleView);
                  }

                  id = 2131297761;
               } else {
                  id = 2131297754;
               }
            } else {
               id = 2131296850;
            }
         } else {
            id = 2131296849;
         }
      } else {
         id = 2131296405;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
