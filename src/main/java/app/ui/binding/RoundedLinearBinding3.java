/*
 * Binds two rounded panels under a LinearLayoutCompat root, first then second, throwing a
 * NullPointerException that names the first panel ID not found. There is no inflate, so the caller
 * passes an already built view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLinearBinding3 {private final LinearLayoutCompat root;
public final RoundedLinearLayout firstPanel;public final RoundedLinearLayout secondPanel;
    private RoundedLinearBinding3(LinearLayoutCompat rv, RoundedLinearLayout fp, RoundedLinearLayout sp){this.root=rv;this.firstPanel=fp;this.secondPanel=sp;}
    public static RoundedLinearBinding3 bind(View v){int id=2131296986;
// stops at the first missing child view
do{RoundedLinearLayout fp=(RoundedLinearLayout)ViewBindings.findChildViewById(v,id);if(fp==null)break;id=2131297014;
// The root cast to LinearLayoutCompat happens only after both panels are found.
RoundedLinearLayout sp=(RoundedLinearLayout)ViewBindings.findChildViewById(v,id);if(sp==null)break;return new RoundedLinearBinding3(((LinearLayoutCompat)v),fp,sp);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }}
