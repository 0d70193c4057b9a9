/*
 * Gives typed access to a layout whose FrameLayout root holds a nested toolbar layout, a fast
 * scroller and a RecyclerView. bind finds the toolbar child first and wraps it with
 * FrameTextBinding, then finds the scroller and the list, throwing on the first missing id.
 * recyclerScrollerLayout is the root itself, and toolbarBinding is a second name for toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.rv.FastScroller;

public final class RecyclerScrollBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameTextBinding toolbar;
  public final FrameTextBinding toolbarBinding;

  @NonNull
  public final FastScroller recyclerScroller;

  @NonNull
  public final FrameLayout recyclerScrollerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerScrollBinding(@NonNull FrameLayout rootView, @NonNull FrameTextBinding toolbar,
      @NonNull FastScroller recyclerScroller, @NonNull FrameLayout recyclerScrollerLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBinding = this.toolbar;
    this.recyclerScroller = recyclerScroller;
    this.recyclerScrollerLayout = recyclerScrollerLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296612;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FrameTextBinding binding_toolbar = FrameTextBinding.bind(toolbar);

      id = 2131296652;
      FastScroller recyclerScroller = ViewBindings.findChildViewById(rootView, id);
      if (recyclerScroller == null) {
        break missingId;
      }

      // recyclerScrollerLayout is not looked up; it is the root cast to FrameLayout, so it and
      // getRoot return the same view.
      FrameLayout recyclerScrollerLayout = (FrameLayout) rootView;

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerScrollBinding((FrameLayout) rootView, binding_toolbar, recyclerScroller,
          recyclerScrollerLayout, recyclerView);
    }
    // Reached only by a break; id then holds whichever of the three lookup ids returned null,
    // while failures inside FrameTextBinding.bind never arrive here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
