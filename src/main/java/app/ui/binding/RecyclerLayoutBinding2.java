/*
 * Binds or inflates a rounded constraint root holding a RecyclerView and three text views,
 * exposing them as fields and the root through getRoot. inflate builds the tree from one layout
 * resource, optionally attaches it, and always finishes in bind. bind checks the four children in
 * order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding2 {
   private final RoundedConstraintLayout rootLayout;
   public final RecyclerView recyclerView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView footerView;

   private RecyclerLayoutBinding2(RoundedConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView footerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
   }

   public RoundedConstraintLayout getRoot() {
      return this.rootLayout;
   }

   /**
    * Checks the list first, then the three text views; a tree that has the list and the first text
    * view but not the second reports the second's id.
    */
   public static RecyclerLayoutBinding2 bind(View rootView) {
      int id = -1;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131297292);
      if (recyclerView != null) {
         TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297796);
         if (titleView != null) {
            TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297855);
            if (subtitleView != null) {
               TextView footerView = (TextView)ViewBindings.findChildViewById(rootView, 2131297882);
               if (footerView != null) {
                  // The root is cast only once all four children are found.
                  return new RecyclerLayoutBinding2((RoundedConstraintLayout)rootView, recyclerView, titleView, subtitleView, footerView);
               }

               id = 2131297882;
            } else {
               id = 2131297855;
            }
         } else {
            id = 2131297796;
         }
      } else {
         id = 2131297292;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static RecyclerLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so the inflated view itself is returned; attaching is done by
      // addView, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(2131492993, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
