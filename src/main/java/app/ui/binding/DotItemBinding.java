/*
 * Binds a dot-marked list row. bind looks up five children by id in turn and throws naming the
 * first one that is missing; otherwise it casts the root and stores the views. Several fields take
 * ids that differ from their names, so a layout change must follow the ids in bind, not the field
 * names.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

/**
 * Binds an existing view whose root must be the com.evtevan ConstraintLayout. All fields are
 * non-null after construction.
 */
public final class DotItemBinding {
  private final ConstraintLayout rootView;

  public final IconView leadingIcon;

  public final DotView reSymbol;

  public final TextView textItemSubtitle;

  public final TextView textItemTitle;

  public final View view2;

  private DotItemBinding(@NonNull ConstraintLayout rootView, @NonNull IconView leadingIcon,
      @NonNull DotView reSymbol, @NonNull TextView textItemSubtitle,
      @NonNull TextView textItemTitle, @NonNull View view2) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.reSymbol = reSymbol;
    this.textItemSubtitle = textItemSubtitle;
    this.textItemTitle = textItemTitle;
    this.view2 = view2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The leadingIcon field is filled from R.id.dot_icon, not from an id named after the field.
      id = R.id.dot_icon;
      IconView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.re_symbol;
      DotView reSymbol = ViewBindings.findChildViewById(rootView, id);
      if (reSymbol == null) {
        break missingId;
      }

      // textItemSubtitle is read from R.id.text_detail; a view under any other id is not picked
      // up.
      id = R.id.text_detail;
      TextView textItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemSubtitle == null) {
        break missingId;
      }

      id = R.id.text_item_title;
      TextView textItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textItemTitle == null) {
        break missingId;
      }

      // view2 is bound to R.id.dot_divider, not to an id named view2.
      id = R.id.dot_divider;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not the app's own ConstraintLayout, for example
      // the androidx one, fails with ClassCastException only after all five children were found.
      return new DotItemBinding((ConstraintLayout) rootView, leadingIcon, reSymbol, textItemSubtitle,
          textItemTitle, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
