/*
 * Binds four text views under a ConstraintLayout root in a fixed order and throws a
 * NullPointerException naming the first ID not found. tvAdditionalInfo and tvReadMore are second
 * names for the first two texts.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class TextGridBinding {private final ConstraintLayout root;
public final TextView firstText;public final TextView secondText;public final TextView thirdText;public final TextView fourthText;
    /** The additional-info row's names: the info text and the read-more link under it. */
    public final TextView tvAdditionalInfo;
    public final TextView tvReadMore;
    /**
     * thirdText and fourthText have no alias; only the first two arguments are stored twice.
     */
    private TextGridBinding(ConstraintLayout rv, TextView ft, TextView st, TextView tt, TextView fot){this.root=rv;this.firstText=ft;this.secondText=st;this.thirdText=tt;this.fourthText=fot;this.tvAdditionalInfo=ft;this.tvReadMore=st;}
    public static TextGridBinding bind(View v){int id=2131297478;
// stops at the first missing child view
do{TextView ft=(TextView)ViewBindings.findChildViewById(v,id);if(ft==null)break;id=2131297714;
TextView st=(TextView)ViewBindings.findChildViewById(v,id);if(st==null)break;id=2131297754;
TextView tt=(TextView)ViewBindings.findChildViewById(v,id);if(tt==null)break;id=2131297761;
// The root cast happens after all four lookups succeed, so a missing text is reported before any
// ClassCastException.
TextView fot=(TextView)ViewBindings.findChildViewById(v,id);if(fot==null)break;return new TextGridBinding(((ConstraintLayout)v),ft,st,tt,fot);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    public ConstraintLayout getRoot(){return root;}}
