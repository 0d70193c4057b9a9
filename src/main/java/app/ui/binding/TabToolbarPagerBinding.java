/*
 * Binds a constraint layout with a tab strip, a toolbar, a title and subtitle, a divider and a
 * ViewPager2 to typed fields. Both inflate methods build tab_toolbar_pager and pass its root to
 * bind. bind looks up the six children in order and throws naming the first missing id. The
 * binding only holds references; wiring the tabs to the pager is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class TabToolbarPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  /**
   * titleView and subtitleView share a type, so swapping them compiles and puts each text in the
   * other view.
   */
  private TabToolbarPagerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TabLayout tabLayout, @NonNull final Toolbar toolbar,
      @NonNull final TextView titleView, @NonNull final TextView subtitleView,
      @NonNull final View divider, @NonNull final ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.pager = pager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params and
   * nothing is attached.
   */
  @NonNull
  public static TabToolbarPagerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabToolbarPagerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.tab_toolbar_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabToolbarPagerBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order is tabLayout, toolbar, tabTitleView, tabSubtitleView, divider, pager, and the title
    // and subtitle come from ids prefixed with tab. If only the pager is missing, all five earlier
    // lookups run before the error names pager.
    missingId: {
      id = R.id.tabLayout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.tabTitleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tabSubtitleView;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.tabSubtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pager;
      final ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      // The root is cast after all six lookups, so a root of another type throws
      // ClassCastException only once every child was found.
      return new TabToolbarPagerBinding((ConstraintLayout) rootView, tabLayout, toolbar, titleView,
          subtitleView, divider, pager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
