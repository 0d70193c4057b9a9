/*
 * Binds a LinearLayout row's emoji view, title and subtitle to typed fields. bind looks up the
 * subtitle, the emoji view and then the title, and either throws with the first missing id's name
 * or returns a binding whose root is the given view cast to LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class EmojiTextRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiAppCompatTextView emojiView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Takes the subtitle before the emoji view and the title, unlike the field order. subtitleView
   * and titleView share a type, so swapping those two arguments compiles and silently crosses the
   * fields.
   */
  private EmojiTextRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView subtitleView, @NonNull final EmojiAppCompatTextView emojiView,
      @NonNull final TextView titleView) {
    this.rootView = rootView;
    this.emojiView = emojiView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static EmojiTextRowBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The subtitle and title come from the ids rowSubtitleView and rowTitleView, not from ids
      // matching the field names.
      id = R.id.rowSubtitleView;
      final TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.rowSubtitleView);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.emojiView;
      final EmojiAppCompatTextView emojiView = ViewBindings.findChildViewById(rootView, R.id.emojiView);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.rowTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.rowTitleView);
      if (titleView == null) {
        break missingId;
      }

      return new EmojiTextRowBinding((LinearLayout) rootView, subtitleView, emojiView, titleView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
