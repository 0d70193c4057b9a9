// Stand-in for androidx.emoji:emoji's EmojiTextView (not served by Maven Central): a TextView whose
// text goes through emoji2's EmojiCompat by way of EmojiTextViewHelper.
package androidx.emoji.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public class EmojiTextView extends TextView {
  private EmojiTextViewHelper helper;

  public EmojiTextView(Context context) {
    this(context, null);
  }

  public EmojiTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getHelper().updateTransformationMethod();
  }

  private EmojiTextViewHelper getHelper() {
    if (helper == null) {
      helper = new EmojiTextViewHelper(this);
    }
    return helper;
  }

  @Override
  public void setFilters(InputFilter[] filters) {
    super.setFilters(getHelper().getFilters(filters));
  }

  @Override
  public void setAllCaps(boolean allCaps) {
    super.setAllCaps(allCaps);
    getHelper().setAllCaps(allCaps);
  }
}
