/*
 * Binds a coordinator screen with an app bar, a collapsing toolbar, a search view, an included
 * state layout, a fast scroller, icons, three lists, a swipe-refresh container and a toolbar. bind
 * resolves fourteen child IDs in a fixed order and throws a NullPointerException naming the first
 * missing one. The included layout is located as a plain view and then bound through
 * ImageTwoTextBinding. The inflate overloads create the layout from a resource and then go through
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

public final class SearchListBinding4 {private final CoordinatorLayout root;
/**
 * coordinator and root hold the same CoordinatorLayout, and includedState is a nested binding
 * rather than a view.
 */
public final AppBarLayout appBar;public final CoordinatorLayout coordinator;public final CollapsingToolbarLayout collapsingToolbar;public final SearchView searchView;public final ImageTwoTextBinding includedState;public final FastScroller fastScroller;public final FrameLayout frame;public final IconView firstIcon;public final IconView secondIcon;public final LinearLayoutCompat linearLayout;public final RecyclerView recyclerView;public final RecyclerView secondRecycler;public final RecyclerView thirdRecycler;public final SwipeRefreshLayout swipeRefresh;public final Toolbar toolbar;
    private SearchListBinding4(CoordinatorLayout rv, AppBarLayout a, CoordinatorLayout c, CollapsingToolbarLayout ct, SearchView sv, ImageTwoTextBinding i, FastScroller fs, FrameLayout f, IconView fi, IconView si, LinearLayoutCompat ll, RecyclerView rc, RecyclerView sc, RecyclerView tc, SwipeRefreshLayout sr, Toolbar tl){this.root=rv;this.appBar=a;this.coordinator=c;this.collapsingToolbar=ct;this.searchView=sv;this.includedState=i;this.fastScroller=fs;this.frame=f;this.firstIcon=fi;this.secondIcon=si;this.linearLayout=ll;this.recyclerView=rc;this.secondRecycler=sc;this.thirdRecycler=tc;this.swipeRefresh=sr;this.toolbar=tl;}
    public static SearchListBinding4 bind(View v){int id=2131296368;
// stops at the first missing child view
do{AppBarLayout a=(AppBarLayout)ViewBindings.findChildViewById(v,id);if(a==null)break;CoordinatorLayout rv=(CoordinatorLayout)v;id=2131296532;
CollapsingToolbarLayout ct=(CollapsingToolbarLayout)ViewBindings.findChildViewById(v,id);if(ct==null)break;id=2131296552;
SearchView sv=(SearchView)ViewBindings.findChildViewById(v,id);if(sv==null)break;id=2131296612;
// The included layout must exist as a view first; any check of its inner views happens inside
// ImageTwoTextBinding.bind, not in this loop.
View i0=ViewBindings.findChildViewById(v,id);if(i0==null)break;ImageTwoTextBinding i=ImageTwoTextBinding.bind(i0);id=2131296652;
FastScroller fs=(FastScroller)ViewBindings.findChildViewById(v,id);if(fs==null)break;id=2131296673;
FrameLayout f=(FrameLayout)ViewBindings.findChildViewById(v,id);if(f==null)break;id=2131296779;
IconView fi=(IconView)ViewBindings.findChildViewById(v,id);if(fi==null)break;id=2131296885;
IconView si=(IconView)ViewBindings.findChildViewById(v,id);if(si==null)break;id=2131297046;
LinearLayoutCompat ll=(LinearLayoutCompat)ViewBindings.findChildViewById(v,id);if(ll==null)break;id=2131297280;
// The three RecyclerView lookups use separate IDs and go into separate fields; because they share
// a type, swapping their arguments in the constructor call would still compile but bind lists to
// the wrong fields.
RecyclerView rc=(RecyclerView)ViewBindings.findChildViewById(v,id);if(rc==null)break;id=2131297281;
RecyclerView sc=(RecyclerView)ViewBindings.findChildViewById(v,id);if(sc==null)break;id=2131297284;
RecyclerView tc=(RecyclerView)ViewBindings.findChildViewById(v,id);if(tc==null)break;id=2131297358;
SwipeRefreshLayout sr=(SwipeRefreshLayout)ViewBindings.findChildViewById(v,id);if(sr==null)break;id=2131297453;
// This Toolbar is the androidx.appcompat one, not the app's own Toolbar type used by
// ListToolbarBinding2 and PagerTabsBinding.
Toolbar tl=(Toolbar)ViewBindings.findChildViewById(v,id);if(tl==null)break;return new SearchListBinding4(rv,a,rv,ct,sv,i,fs,f,fi,si,ll,rc,sc,tc,sr,tl);}while(false);
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
    public static SearchListBinding4 inflate(LayoutInflater l){return inflate(l,null,false);}
    public static SearchListBinding4 inflate(LayoutInflater l, ViewGroup p, boolean a){View r=l.inflate(2131492898,p,false);if(a){p.addView(r);}return bind(r);}
    public CoordinatorLayout getRoot(){return root;}}
