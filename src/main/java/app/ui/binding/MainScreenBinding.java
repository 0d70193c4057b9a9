/*
 * Binds the main screen layout: a coordinator root holding an app bar, a collapsing toolbar, a
 * search view, a fast scroller, a container, two icons, a filter row, three lists and a toolbar.
 * inflate builds the layout and hands the new root to bind. bind looks up twelve children in a
 * fixed order and throws at the first one missing, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MainScreenBinding {
	private final CoordinatorLayout root;

	public final AppBarLayout appBar;

	/**
	 * Refers to the root view itself, not a child; bind fills it with the cast rootView.
	 */
	public final CoordinatorLayout coordinator;

	public final CollapsingToolbarLayout collapsingToolbar;

	public final SearchView searchView;

	public final FastScroller fastScroller;

	public final FrameLayout container;

	public final IconView backIcon;

	public final IconView actionIcon;
	/**
	 * Always the same view as actionIcon, because the constructor copies that reference, so both
	 * names reach the view found for the icon_action id.
	 */
	public final IconView searchIcon;

	public final LinearLayoutCompat filterLayout;

	public final RecyclerView list;

	public final RecyclerView secondaryList;

	public final RecyclerView thirdList;

	public final Toolbar toolbar;

	private MainScreenBinding(CoordinatorLayout root, AppBarLayout appBar,
			CoordinatorLayout coordinator, CollapsingToolbarLayout collapsingToolbar,
			SearchView searchView, FastScroller fastScroller, FrameLayout container,
			IconView backIcon, IconView actionIcon, LinearLayoutCompat filterLayout,
			RecyclerView list, RecyclerView secondaryList, RecyclerView thirdList,
			Toolbar toolbar) {
		this.root = root;
		this.appBar = appBar;
		this.coordinator = coordinator;
		this.collapsingToolbar = collapsingToolbar;
		this.searchView = searchView;
		this.fastScroller = fastScroller;
		this.container = container;
		this.backIcon = backIcon;
		this.actionIcon = actionIcon;
		this.searchIcon = this.actionIcon;
		this.filterLayout = filterLayout;
		this.list = list;
		this.secondaryList = secondaryList;
		this.thirdList = thirdList;
		this.toolbar = toolbar;
	}

	public CoordinatorLayout getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent, so the view is not attached and no parent is available to derive
	 * its layout parameters.
	 */
	public static MainScreenBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// The parent is still handed to the inflater when not attaching, so the root's layout
		// parameters are built from it. When attachToParent is true the parent must be non-null,
		// since addView is then called on it.
		View root = inflater.inflate(R.layout.main_screen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after any attach, so a missing child throws with the root already added to the
		// parent.
		return bind(root);
	}

	/**
	 * Lookups run in the order below, and each stores its id first so the thrown message names the
	 * first missing child. For example, if the app bar and collapsing toolbar exist but the search
	 * view does not, the message names content_search.
	 */
	public static MainScreenBinding bind(View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = R.id.app_bar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
			if (appBar == null) {
				break missingId;
			}

			// There is no lookup for the coordinator; the root itself is used. This cast throws
			// ClassCastException before any later lookup if the root is not a CoordinatorLayout.
			CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
			id = R.id.collapsing_toolbar;
			CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
			if (collapsingToolbar == null) {
				break missingId;
			}

			id = R.id.content_search;
			SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.content_search);
			if (searchView == null) {
				break missingId;
			}

			id = R.id.fast_scroller;
			FastScroller fastScroller = ViewBindings.findChildViewById(rootView, R.id.fast_scroller);
			if (fastScroller == null) {
				break missingId;
			}

			id = R.id.container;
			FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
			if (container == null) {
				break missingId;
			}

			id = R.id.icon_back;
			IconView backIcon = ViewBindings.findChildViewById(rootView, R.id.icon_back);
			if (backIcon == null) {
				break missingId;
			}

			id = R.id.icon_action;
			IconView actionIcon = ViewBindings.findChildViewById(rootView, R.id.icon_action);
			if (actionIcon == null) {
				break missingId;
			}

			id = R.id.layout_filter;
			LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, R.id.layout_filter);
			if (filterLayout == null) {
				break missingId;
			}

			id = R.id.list;
			RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
			if (list == null) {
				break missingId;
			}

			id = R.id.second_list;
			RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, R.id.second_list);
			if (secondaryList == null) {
				break missingId;
			}

			id = R.id.third_list;
			RecyclerView thirdList = ViewBindings.findChildViewById(rootView, R.id.third_list);
			if (thirdList == null) {
				break missingId;
			}

			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
			if (toolbar == null) {
				break missingId;
			}

			// Only reached once all twelve children are found; the constructor also stores
			// actionIcon a second time as searchIcon.
			return new MainScreenBinding((CoordinatorLayout) rootView, appBar
			, coordinator, collapsingToolbar, searchView, fastScroller, container
			, backIcon, actionIcon, filterLayout, list, secondaryList
			, thirdList, toolbar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
