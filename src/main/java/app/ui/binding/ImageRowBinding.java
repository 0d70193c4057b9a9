/*
 * Binds a LinearLayout row that holds an image and two text views, using the platform and androidx
 * widgets rather than the core view classes. The image is exposed under two field names that point
 * to the same view. Unlike most of these bindings, it has no getRoot method and no inflate helper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for LinearLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class ImageRowBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView iconView;
  /** The screens' name for iconView. */
  public final AppCompatImageView ivImage;

  public final TextView textView;

  public final TextView labelText;

  private ImageRowBinding(LinearLayout rootView, AppCompatImageView iconView,
      TextView textView, TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ivImage = iconView;
    this.textView = textView;
    this.labelText = labelText;
  }

  public static ImageRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296832;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297592;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This id is also bound as secondaryText in ButtonItemBinding, where it has a different view
      // class. The generic lookup casts its result to whatever type the variable declares.
      id = 2131297761;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ImageRowBinding((LinearLayout) rootView, iconView, textView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
