package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child view lookup for the binding classes: the view with the given id among the root's
 * descendants (the root itself excluded), or null. The names are the ones the bindings call.
 */
public final class ViewFinder {
  private ViewFinder() {}

  public static <T extends View> T findChildViewById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T findChildView(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T findChildById(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T findChild(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T findViewById(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T findView(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T findRequiredView(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T find(View rootView, int id) {
    return findChildViewById(rootView, id);
  }
}
