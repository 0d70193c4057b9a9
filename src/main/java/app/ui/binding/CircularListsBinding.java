/*
 * Wraps an already laid-out view tree and resolves eight required children, a barrier, three
 * circular lists and four text views, into public final fields so callers reach them without
 * repeated lookups. The static bind method is the only way to build an instance: it looks each
 * child up by resource id in a fixed order and constructs the binding only when every lookup
 * succeeds. If a child is missing it throws a NullPointerException naming the first id that
 * failed, and later ids are never looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;

import androidx.viewbinding.ViewBindings;

public final class CircularListsBinding {
   private final View rootView;
   public final Barrier barrier;
   public final CircularListView firstList;
   public final CircularListView secondList;
   public final CircularListView thirdList;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView valueView;
   public final TextView footerView;

   private CircularListsBinding(View rootView, Barrier barrier, CircularListView firstList, CircularListView secondList, CircularListView thirdList, TextView titleView, TextView subtitleView, TextView valueView, TextView footerView) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.firstList = firstList;
      this.secondList = secondList;
      this.thirdList = thirdList;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.footerView = footerView;
   }

   /**
    * Accepts any View as root because the root is stored without a cast. Each nested check runs
    * only after the previous child was found, so the recorded failure id is always the earliest
    * missing one in lookup order.
    */
   public static CircularListsBinding bind(View rootView) {
      // Placeholder only; every path that reaches the throw assigns a real id first, so -1 is
      // never passed to getResourceName.
      int id = -1;
      Barrier barrier = (Barrier)ViewBindings.findChildViewById(rootView, 2131296379);
      if (barrier != null) {
         CircularListView firstList = (CircularListView)ViewBindings.findChildViewById(rootView, 2131297079);
         if (firstList != null) {
            CircularListView secondList = (CircularListView)ViewBindings.findChildViewById(rootView, 2131297082);
            if (secondList != null) {
               CircularListView thirdList = (CircularListView)ViewBindings.findChildViewById(rootView, 2131297083);
               if (thirdList != null) {
                  TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297796);
                  if (titleView != null) {
                     TextView subtitleView = (TextView)ViewBindings.findChildViewById(rootView, 2131297535);
                     if (subtitleView != null) {
                        TextView valueView = (TextView)ViewBindings.findChildViewById(rootView, 2131297855);
                        if (valueView != null) {
                           TextView footerView = (TextView)ViewBindings.findChildViewById(rootView, 2131297761);
                           if (footerView != null) {
                              return new CircularListsBinding(rootView, barrier, firstList, secondList, thirdList, titleView, subtitleView, valueView, footerView);
                           }

                           // Reached only when all seven earlier children exist and just the last
                           // text view is absent.
                           id = 2131297761;
                        } else {
                           id = 2131297855;
                        }
                     } else {
                        id = 2131297535;
                     }
                  } else {
                     id = 2131297796;
                  }
               } else {
                  id = 2131297083;
               }
            } else {
               id = 2131297082;
            }
         } else {
            id = 2131297079;
         }
      } else {
         id = 2131296379;
      }

      // Turns the numeric id into its resource name so the message says which view the layout
      // lacks; for example, a tree that has the barrier but no first list reports the first list's
      // id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
