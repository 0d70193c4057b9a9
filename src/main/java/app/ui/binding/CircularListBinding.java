/*
 * Collects a Barrier, three CircularListViews and four TextViews from one view tree into final
 * fields. bind probes eight ids in a fixed order and stops at the first missing one, throwing with
 * that id's resource name. The root is kept as a plain View and never cast, so any root type is
 * accepted.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.circularList.CircularListView;

public final class CircularListBinding {
  /**
   * Holds whatever view object was passed to bind, with its type left as View.
   */
  @NonNull
  private final View root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircularListView listOne;

  @NonNull
  public final CircularListView listTwo;

  @NonNull
  public final CircularListView listThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  private CircularListBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull CircularListView listOne, @NonNull CircularListView listTwo,
      @NonNull CircularListView listThree, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour) {
    this.root = rootView;
    this.barrier = barrier;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.listThree = listThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @NonNull
  public static CircularListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the only way to reach the throw below. A break leaves id at the value
    // just tried, so the message names the first absent view, and later ids are never probed.
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131297079;
      CircularListView listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = 2131297082;
      CircularListView listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = 2131297083;
      CircularListView listThree = ViewBindings.findChildViewById(rootView, id);
      if (listThree == null) {
        break missingId;
      }

      id = 2131297796;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297535;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297855;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // This id is also looked up for subtitleText in AcronymTitleBinding, so both layouts use a
      // view under the same id.
      id = 2131297761;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      return new CircularListBinding(rootView, barrier, listOne, listTwo, listThree, textOne,
          textTwo, textThree, textFour);
    }
    // getResourceName turns the int id back into its package:type/name string for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
