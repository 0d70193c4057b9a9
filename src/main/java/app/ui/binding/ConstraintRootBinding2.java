/*
 * Wraps a view whose only required part is its ConstraintLayout root; bind rejects null with a
 * NullPointerException whose message is "rootView" and casts anything else.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintRootBinding2 {private final ConstraintLayout root;
    private ConstraintRootBinding2(ConstraintLayout rv){this.root=rv;}
    public static ConstraintRootBinding2 bind(View v){{if (v == null) {throw new NullPointerException("rootView");}return new ConstraintRootBinding2((ConstraintLayout)v);}}
    public ConstraintLayout getRoot(){return root;}}
