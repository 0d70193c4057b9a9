/*
 * Binds a LinearLayout screen holding an inner content layout, a segmented control, a toolbar, two
 * title texts and a ViewPager2, resolved in that order. A missing child stops bind with a
 * NullPointerException naming its ID, and inflate creates the layout and funnels it into bind. The
 * tvBonusCards and tvHistory fields are extra names for the two titles.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class PagerTabsBinding {private final LinearLayout root;
public final LinearLayout content;public final SegmentedControlView segmentedControl;public final Toolbar toolbar;public final TextView firstTitle;public final TextView secondTitle;public final ViewPager2 pager;
    /** The wallet's names for its two tab titles. */
    public final TextView tvBonusCards;
    public final TextView tvHistory;
    /**
     * tvBonusCards and tvHistory are set from the same arguments as firstTitle and secondTitle, so
     * text set through either name shows on the same view.
     */
    private PagerTabsBinding(LinearLayout rv, LinearLayout c, SegmentedControlView sc, Toolbar tl, TextView ft, TextView st, ViewPager2 p){this.root=rv;this.content=c;this.segmentedControl=sc;this.toolbar=tl;this.firstTitle=ft;this.secondTitle=st;this.pager=p;this.tvBonusCards=ft;this.tvHistory=st;}
    public static PagerTabsBinding bind(View v){int id=2131297010;
// stops at the first missing child view
do{LinearLayout c=(LinearLayout)ViewBindings.findChildViewById(v,id);if(c==null)break;id=2131297306;
SegmentedControlView sc=(SegmentedControlView)ViewBindings.findChildViewById(v,id);if(sc==null)break;id=2131297453;
Toolbar tl=(Toolbar)ViewBindings.findChildViewById(v,id);if(tl==null)break;id=2131297500;
TextView ft=(TextView)ViewBindings.findChildViewById(v,id);if(ft==null)break;id=2131297607;
TextView st=(TextView)ViewBindings.findChildViewById(v,id);if(st==null)break;id=2131298015;
ViewPager2 p=(ViewPager2)ViewBindings.findChildViewById(v,id);if(p==null)break;return new PagerTabsBinding(((LinearLayout)v),c,sc,tl,ft,st,p);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    public static PagerTabsBinding inflate(LayoutInflater l){return inflate(l,null,false);}
    /**
     * When a is true the view is added to p after inflation; when a is false, p only guides layout
     * params and may be null.
     */
    public static PagerTabsBinding inflate(LayoutInflater l, ViewGroup p, boolean a){View r=l.inflate(2131492956,p,false);if(a){p.addView(r);}return bind(r);}
    public LinearLayout getRoot(){return root;}}
