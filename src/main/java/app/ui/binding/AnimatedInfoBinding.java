/*
 * Resolves the views of one inflated layout into typed fields. bind walks a fixed sequence of
 * child IDs and fails fast with a NullPointerException naming the first ID it cannot find.
 * Otherwise it builds an immutable holder whose root is the bound view itself. inflate creates the
 * layout from a resource, optionally attaches it to a parent, then hands it to bind. Three extra
 * fields are second names for existing text views, so both names reach the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class AnimatedInfoBinding {private final RoundedConstraintLayout root;
public final LottieAnimationView animation;public final TextView firstText;public final TextView secondText;public final TextView thirdText;public final TextView fourthText;public final TextView fifthText;public final TextView sixthText;public final View divider;
    /** The scan result dialog's names: the total amount, the credit line and the promotions. */
    public final TextView tvTotalAmount;
    public final TextView tvCredit;
    public final TextView tvPromotions;
    /**
     * tvTotalAmount, tvCredit and tvPromotions receive the same references as firstText, thirdText
     * and fifthText; no separate lookups are done for them.
     */
    private AnimatedInfoBinding(RoundedConstraintLayout rv, LottieAnimationView a, TextView ft, TextView st, TextView tt, TextView fot, TextView fit, TextView sit, View d){this.root=rv;this.animation=a;this.firstText=ft;this.secondText=st;this.thirdText=tt;this.fourthText=fot;this.fifthText=fit;this.sixthText=sit;this.divider=d;this.tvTotalAmount=ft;this.tvCredit=tt;this.tvPromotions=fit;}
    /**
     * id is advanced only after each successful lookup, so when a lookup returns null and the loop
     * breaks, id still holds that view's ID for the exception message; if the divider is absent,
     * for example, the message names the last ID tried.
     */
    public static AnimatedInfoBinding bind(View v){int id=2131296943;
// stops at the first missing child view
do{LottieAnimationView a=(LottieAnimationView)ViewBindings.findChildViewById(v,id);if(a==null)break;id=2131297533;
TextView ft=(TextView)ViewBindings.findChildViewById(v,id);if(ft==null)break;id=2131297551;
TextView st=(TextView)ViewBindings.findChildViewById(v,id);if(st==null)break;id=2131297692;
TextView tt=(TextView)ViewBindings.findChildViewById(v,id);if(tt==null)break;id=2131297732;
TextView fot=(TextView)ViewBindings.findChildViewById(v,id);if(fot==null)break;id=2131297761;
TextView fit=(TextView)ViewBindings.findChildViewById(v,id);if(fit==null)break;id=2131297772;
TextView sit=(TextView)ViewBindings.findChildViewById(v,id);if(sit==null)break;id=2131297967;
// The root cast happens only after all eight children are found, so a root of another type throws
// ClassCastException rather than the NullPointerException below.
View d=ViewBindings.findChildViewById(v,id);if(d==null)break;return new AnimatedInfoBinding(((RoundedConstraintLayout)v),a,ft,st,tt,fot,fit,sit,d);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout params;
     * attaching is done by addView when a is true, which requires p to be non-null.
     */
    public static AnimatedInfoBinding inflate(LayoutInflater l, ViewGroup p, boolean a){View r=l.inflate(2131493023,p,false);if(a){p.addView(r);}return bind(r);}
    public RoundedConstraintLayout getRoot(){return root;}}
