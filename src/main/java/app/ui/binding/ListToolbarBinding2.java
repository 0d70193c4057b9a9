/*
 * Holds a ConstraintLayout screen with a frame, a list, a toolbar and an action button. bind
 * resolves them in that order and throws on the first missing ID. The inflate overloads create the
 * layout from a resource and then go through bind, so inflating and binding fail the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ListToolbarBinding2 {private final ConstraintLayout root;
public final FrameLayout frame;public final RecyclerView recyclerView;public final Toolbar toolbar;public final Button actionButton;
    private ListToolbarBinding2(ConstraintLayout rv, FrameLayout f, RecyclerView rc, Toolbar tl, Button ab){this.root=rv;this.frame=f;this.recyclerView=rc;this.toolbar=tl;this.actionButton=ab;}
    public static ListToolbarBinding2 bind(View v){int id=2131296687;
// stops at the first missing child view
do{FrameLayout f=(FrameLayout)ViewBindings.findChildViewById(v,id);if(f==null)break;id=2131297279;
RecyclerView rc=(RecyclerView)ViewBindings.findChildViewById(v,id);if(rc==null)break;id=2131297453;
Toolbar tl=(Toolbar)ViewBindings.findChildViewById(v,id);if(tl==null)break;id=2131297730;
// Returning from inside the do-while skips the throw; only a break reaches it, with id set to the
// lookup that failed.
Button ab=(Button)ViewBindings.findChildViewById(v,id);if(ab==null)break;return new ListToolbarBinding2(((ConstraintLayout)v),f,rc,tl,ab);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    /**
     * Passes a null parent and false, so the root gets no parent layout params and is never added
     * to a container.
     */
    public static ListToolbarBinding2 inflate(LayoutInflater l){return inflate(l,null,false);}
    public static ListToolbarBinding2 inflate(LayoutInflater l, ViewGroup p, boolean a){View r=l.inflate(2131492899,p,false);if(a){p.addView(r);}return bind(r);}
    public ConstraintLayout getRoot(){return root;}}
