/*
 * Looks up a Group, two plain text labels and a badge of the app's own TextView type under a bound
 * view, throwing a NullPointerException that names the first missing ID. The root is kept as a
 * plain View with no cast, so any view type can be bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

public final class GroupedTextBinding {private final View root;
public final Group group;public final TextView firstLabel;public final TextView secondLabel;public final com.evtevan.v2.core.ui.views.TextView badge;
    private GroupedTextBinding(View rv, Group g, TextView fl, TextView sl, com.evtevan.v2.core.ui.views.TextView b){this.root=rv;this.group=g;this.firstLabel=fl;this.secondLabel=sl;this.badge=b;}
    public static GroupedTextBinding bind(View v){int id=2131296719;
// stops at the first missing child view
do{Group g=(Group)ViewBindings.findChildViewById(v,id);if(g==null)break;id=2131297814;
TextView fl=(TextView)ViewBindings.findChildViewById(v,id);if(fl==null)break;id=2131297879;
TextView sl=(TextView)ViewBindings.findChildViewById(v,id);if(sl==null)break;id=2131297889;
// The fully qualified name is needed because android.widget.TextView is already imported for the
// two labels.
com.evtevan.v2.core.ui.views.TextView b=(com.evtevan.v2.core.ui.views.TextView)ViewBindings.findChildViewById(v,id);if(b==null)break;return new GroupedTextBinding(v,g,fl,sl,b);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    }
