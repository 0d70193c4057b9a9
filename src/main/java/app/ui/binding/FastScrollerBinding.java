/*
 * Wraps a view that is itself the FastScroller. There are no children to look up, so bind only
 * checks for null and casts, and rootView, scroller and fastScroller all hold that one object.
 */
package app.ui.binding;

import android.view.View;

import eu.davidea.fastscroller.FastScroller;

/**
 * ViewBinding for FastScroller <br>
 * All split views will be "public final" fields <br>
 */
public final class FastScrollerBinding {
  private final FastScroller rootView;

  public final FastScroller scroller;
  public final FastScroller fastScroller;

  private FastScrollerBinding(FastScroller rootView, FastScroller scroller) {
    this.rootView = rootView;
    this.scroller = scroller;
    this.fastScroller = this.scroller;
  }

  public static FastScrollerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FastScroller scroller = (FastScroller) rootView;

    return new FastScrollerBinding((FastScroller) rootView, scroller);
  }
}
