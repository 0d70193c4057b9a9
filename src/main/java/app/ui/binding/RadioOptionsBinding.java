/*
 * Inflates or binds a rounded linear root holding five option rows, each with a container and a
 * radio button, plus six text views, and exposes all sixteen children as public final fields with
 * the root behind getRoot. inflate builds the tree from one layout resource, optionally adds it to
 * the parent, then delegates to bind. bind looks up the sixteen children in a fixed order (five
 * containers, five radio buttons, six text views) and builds the binding only when all are
 * present; the first absent one is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding {
   private final RoundedLinearLayout rootLayout;
   /**
    * The five container fields are filled by position from bind's lookups: the first container
    * found goes to layoutNextWeek and the fifth to layoutTomorrow, so reordering these fields or
    * the constructor parameters changes which view each name holds.
    */
   public final LinearLayout layoutNextWeek;
   public final LinearLayout layoutThisMonth;
   public final LinearLayout layoutThisWeek;
   public final LinearLayout layoutToday;
   public final LinearLayout layoutTomorrow;
   /**
    * Radio buttons follow the same positional rule: optionButton1 through optionButton5 land in
    * rbNextWeek, rbThisMonth, rbThisWeek, rbToday and rbTomorrow, in that order.
    */
   public final RadioButton rbNextWeek;
   public final RadioButton rbThisMonth;
   public final RadioButton rbThisWeek;
   public final RadioButton rbToday;
   public final RadioButton rbTomorrow;
   /**
    * The six text views also map by position: the first two lookups fill tvClear and tvDate, and
    * the remaining four fill labelView3 to labelView6.
    */
   public final TextView tvClear;
   public final TextView tvDate;
   public final TextView labelView3;
   public final TextView labelView4;
   public final TextView labelView5;
   public final TextView labelView6;

   /**
    * Takes seventeen views and checks none of them; since it is private, bind's null checks are
    * the only guard that every field is non-null.
    */
   private RadioOptionsBinding(RoundedLinearLayout rootLayout, LinearLayout optionLayout1, LinearLayout optionLayout2, LinearLayout optionLayout3, LinearLayout optionLayout4, LinearLayout optionLayout5, RadioButton optionButton1, RadioButton optionButton2, RadioButton optionButton3, RadioButton optionButton4, RadioButton optionButton5, TextView labelView1, TextView labelView2, TextView labelView3, TextView labelView4, TextView labelView5, TextView labelView6) {
      this.rootLayout = rootLayout;
      this.layoutNextWeek = optionLayout1;
      this.layoutThisMonth = optionLayout2;
      this.layoutThisWeek = optionLayout3;
      this.layoutToday = optionLayout4;
      this.layoutTomorrow = optionLayout5;
      this.rbNextWeek = optionButton1;
      this.rbThisMonth = optionButton2;
      this.rbThisWeek = optionButton3;
      this.rbToday = optionButton4;
      this.rbTomorrow = optionButton5;
      this.tvClear = labelView1;
      this.tvDate = labelView2;
      this.labelView3 = labelView3;
      this.labelView4 = labelView4;
      this.labelView5 = labelView5;
      this.labelView6 = labelView6;
   }

   public RoundedLinearLayout getRoot() {
      return this.rootLayout;
   }

   /**
    * The only inflate overload here; parent may be null only when attachToParent is false, since
    * addView is called on it otherwise. Inflating with attachToRoot false makes the inflater
    * return the inflated view rather than the parent.
    */
   public static RadioOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131492994, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // A missing child makes this throw even though the root may already have been attached to
      // the parent.
      return bind(root);
   }

   /**
    * Each lookup runs only if the one before it succeeded, so the reported id is always the
    * earliest missing child. For example, a tree with all five containers but no first radio
    * button reports that button's id, not any later one.
    */
   public static RadioOptionsBinding bind(View rootView) {
      // Overwritten on every failing branch before it is used, so -1 never reaches
      // getResourceName.
      int id = -1;
      LinearLayout optionLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131297027);
      if (optionLayout1 != null) {
         LinearLayout optionLayout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131297057);
         if (optionLayout2 != null) {
            LinearLayout optionLayout3 = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131297058);
            if (optionLayout3 != null) {
               LinearLayout optionLayout4 = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131297059);
               if (optionLayout4 != null) {
                  LinearLayout optionLayout5 = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131297060);
                  if (optionLayout5 != null) {
                     RadioButton optionButton1 = (RadioButton)ViewBindings.findChildViewById(rootView, 2131297235);
                     if (optionButton1 != null) {
                        RadioButton optionButton2 = (RadioButton)ViewBindings.findChildViewById(rootView, 2131297241);
                        if (optionButton2 != null) {
                           RadioButton optionButton3 = (RadioButton)ViewBindings.findChildViewById(rootView, 2131297242);
                           if (optionButton3 != null) {
                              RadioButton optionButton4 = (RadioButton)ViewBindings.findChildViewById(rootView, 2131297243);
                              if (optionButton4 != null) {
                                 RadioButton optionButton5 = (RadioButton)ViewBindings.findChildViewById(rootView, 2131297244);
                                 if (optionButton5 != null) {
                                    TextView labelView1 = (TextView)ViewBindings.findChildViewById(rootView, 2131297514);
                                    if (labelView1 != null) {
                                       TextView labelView2 = (TextView)ViewBindings.findChildViewById(rootView, 2131297650);
                                       if (labelView2 != null) {
                                          TextView labelView3 = (TextView)ViewBindings.findChildViewById(rootView, 2131297757);
                                          if (labelView3 != null) {
                                             TextView labelView4 = (TextView)ViewBindings.findChildViewById(rootView, 2131297758);
                                             if (labelView4 != null) {
                                                TextView labelView5 = (TextView)ViewBindings.findChildViewById(rootView, 2131297768);
                                                if (labelView5 != null) {
                                                   TextView labelView6 = (TextView)ViewBindings.findChildViewById(rootView, 2131297769);
                                                   if (labelView6 != null) {
                                                      // The root is cast only after all sixteen lookups
                                                      // succeed, so a wrong root type throws
                                                      // ClassCastException here rather than a missing-view
                                                      // error.
                                                      return new RadioOptionsBinding((RoundedLinearLayout)rootView, optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5, optionButton1, optionButton2, optionButton3, optionButton4, optionButton5, labelView1, labelView2, labelView3, labelView4, labelView5, labelView6);
                                                   }

                                                   id = 2131297769;
                                                } else {
                                                   id = 2131297768;
                                                }
                                             } else {
                                                id = 2131297758;
                                             }
                                          } else {
                                             id = 2131297757;
                                          }
                                       } else {
                                          id = 2131297650;
                                       }
                                    } else {
                                       id = 2131297514;
                                    }
                                 } else {
                                    id = 2131297244;
                                 }
                              } else {
                                 id = 2131297243;
                              }
                           } else {
                              id = 2131297242;
                           }
                        } else {
                           id = 2131297241;
                        }
                     } else {
                        id = 2131297235;
                     }
                  } else {
                     id = 2131297060;
                  }
               } else {
                  id = 2131297059;
               }
            } else {
               id = 2131297058;
            }
         } else {
            id = 2131297057;
         }
      } else {
         id = 2131297027;
      }

      // Resolves the recorded id to its resource name, so the message names the missing view
      // rather than a raw number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
