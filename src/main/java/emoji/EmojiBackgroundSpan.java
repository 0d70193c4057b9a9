/*
 * Draws an emoji span, first filling a rectangle behind the glyph when EmojiConfig enables
 * backgrounds.
 */
package emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

 final public class EmojiBackgroundSpan extends EmojiSpan {
  private static Paint backgroundPaint;

  public EmojiBackgroundSpan(EmojiMetadata metadata) {
    super(metadata);
  }

  /**
   * Built once on first use, so the color is read from EmojiConfig only then, and later color
   * changes are not picked up.
   */
  private static Paint getBackgroundPaint() {
    if (backgroundPaint == null) {
      backgroundPaint = new TextPaint();
      backgroundPaint.setColor(EmojiConfig.getInstance().getBackgroundColor());
      backgroundPaint.setStyle(Paint.Style.FILL);
    }

    return backgroundPaint;
  }

  @Override
  public void draw(
          Canvas canvas,
          CharSequence text,
          int start,
          int end,
          float x,
          int top,
          int y,
          int bottom,
          Paint paint) {

    if (EmojiConfig.getInstance().isBackgroundEnabled()) {
      // The rectangle's width is the span height that the last getSize call worked out.
      canvas.drawRect(x,
              top,
              x + getSpanHeight(),
              bottom,
              getBackgroundPaint());

    }

    getMetadata().draw(canvas, x, y, paint);
  }
}
