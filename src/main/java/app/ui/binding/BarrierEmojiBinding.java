/*
 * Binds a ConstraintLayout root to six required child views, a barrier, an image, a title, an
 * emoji text, a subtitle and a divider, found by id in a fixed order. The private constructor
 * leaves bind as the only way to build an instance. bind either returns a binding holding all six
 * views or throws an exception naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class BarrierEmojiBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Barrier barrier;

  @NonNull public final EmojiAppCompatTextView emojiText;

  @NonNull public final AppCompatImageView image;

  @NonNull public final TextView subtitle;

  @NonNull public final TextView title;

  @NonNull public final View divider;

  private BarrierEmojiBinding(
      @NonNull ConstraintLayout root,
      @NonNull Barrier barrier,
      @NonNull AppCompatImageView image,
      @NonNull TextView title,
      @NonNull EmojiAppCompatTextView emojiText,
      @NonNull TextView subtitle,
      @NonNull View divider) {
    this.root = root;
    this.barrier = barrier;
    this.emojiText = emojiText;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public static BarrierEmojiBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the first missing
    // view; with two views missing, the earlier one in this order is the one reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below.
    missingId:
    {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.emoji_text;
      EmojiAppCompatTextView emojiText =
          (EmojiAppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new BarrierEmojiBinding(
          (ConstraintLayout) rootView, barrier, image, title, emojiText, subtitle, divider);
    }
    // Resolves the numeric id to its resource name, of the form package:id/entry, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
