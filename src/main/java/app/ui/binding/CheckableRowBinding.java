/*
 * Binds a row whose root is a ConstraintLayout, looking up a check box, image, label and separator
 * in that order and throwing a NullPointerException that names the first absent one. No inflate or
 * getRoot is offered, so callers supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CheckableRowBinding {private final ConstraintLayout root;
public final CheckBox checkBox;public final ConstraintLayout content;public final AppCompatImageView image;public final TextView label;public final View separator;
    private CheckableRowBinding(ConstraintLayout rv, CheckBox c, ConstraintLayout r, AppCompatImageView i, TextView l, View s){this.root=rv;this.checkBox=c;this.content=r;this.image=i;this.label=l;this.separator=s;}
    public static CheckableRowBinding bind(View v){int id=2131296439;
// stops at the first missing child view
do{CheckBox c=(CheckBox)ViewBindings.findChildViewById(v,id);if(c==null)break;ConstraintLayout r=(ConstraintLayout)v;id=2131296920;
AppCompatImageView i=(AppCompatImageView)ViewBindings.findChildViewById(v,id);if(i==null)break;id=2131297888;
TextView l=(TextView)ViewBindings.findChildViewById(v,id);if(l==null)break;id=2131297978;
View s=ViewBindings.findChildViewById(v,id);if(s==null)break;return new CheckableRowBinding(r,c,r,i,l,s);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }}
