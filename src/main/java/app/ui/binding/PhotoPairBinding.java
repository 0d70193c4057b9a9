/*
 * Binds a ConstraintLayout card with a button, two PhotoView images, a title and a subtitle. bind
 * checks each ID in order and throws a NullPointerException naming the first missing one, so a
 * partly matching layout never yields a half-filled binding. The inflate overloads create the
 * layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoPairBinding {private final ConstraintLayout root;
public final Button button;public final PhotoView firstPhoto;public final PhotoView secondPhoto;public final TextView title;public final TextView subtitle;
    private PhotoPairBinding(ConstraintLayout rv, Button b, PhotoView fb, PhotoView sb, TextView t, TextView s){this.root=rv;this.button=b;this.firstPhoto=fb;this.secondPhoto=sb;this.title=t;this.subtitle=s;}
    public static PhotoPairBinding bind(View v){int id=2131296405;
// stops at the first missing child view
do{Button b=(Button)ViewBindings.findChildViewById(v,id);if(b==null)break;id=2131296849;
PhotoView fb=(PhotoView)ViewBindings.findChildViewById(v,id);if(fb==null)break;id=2131296850;
PhotoView sb=(PhotoView)ViewBindings.findChildViewById(v,id);if(sb==null)break;id=2131297754;
TextView t=(TextView)ViewBindings.findChildViewById(v,id);if(t==null)break;id=2131297761;
TextView s=(TextView)ViewBindings.findChildViewById(v,id);if(s==null)break;return new PhotoPairBinding(((ConstraintLayout)v),b,fb,sb,t,s);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    public static PhotoPairBinding inflate(LayoutInflater l){return inflate(l,null,false);}
    /**
     * Because bind casts the root to ConstraintLayout, the inflated resource must have that root
     * type or a ClassCastException follows.
     */
    public static PhotoPairBinding inflate(LayoutInflater l, ViewGroup p, boolean a){View r=l.inflate(2131492955,p,false);if(a){p.addView(r);}return bind(r);}
    public ConstraintLayout getRoot(){return root;}}
