/*
 * Wraps a view with no required children: bind throws NullPointerException("rootView") on null and
 * otherwise casts the view to RoundedConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootBinding4 {private final RoundedConstraintLayout root;
    private RoundedRootBinding4(RoundedConstraintLayout rv){this.root=rv;}
    public static RoundedRootBinding4 bind(View v){{if (v == null) {throw new NullPointerException("rootView");}return new RoundedRootBinding4((RoundedConstraintLayout)v);}}
    public RoundedConstraintLayout getRoot(){return root;}}
