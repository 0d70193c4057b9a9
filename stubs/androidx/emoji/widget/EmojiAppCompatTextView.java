// Stand-in for androidx.emoji:emoji-appcompat's EmojiAppCompatTextView (not served by Maven Central):
// AppCompatTextView already runs its text through emoji2's EmojiCompat.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
  public EmojiAppCompatTextView(Context context) {
    super(context);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
