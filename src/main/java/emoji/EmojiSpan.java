/*
 * The base span that sizes an emoji to its paint. getSize derives a scale from the paint's ascent
 * and descent against the metadata height, stores the span sizes used when drawing, and copies the
 * paint's metrics into fm so the line height is kept.
 */
package emoji;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import app.pool.ImpressionMapper;

abstract public class EmojiSpan extends ReplacementSpan {
  private final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
  private final EmojiMetadata metadata;
  /**
   * Both stay -1 until getSize runs; subclasses read the height when drawing.
   */
  private short spanHeight = -1;
  private short spanWidth = -1;
  private float scale = 1.0f;

  EmojiSpan(EmojiMetadata metadata) {
    ImpressionMapper.checkNotNull(metadata, "metadata cannot be null");
    this.metadata = metadata;
  }

  final EmojiMetadata getMetadata() {
    return metadata;
  }

  final int getSpanHeight() {
    return spanHeight;
  }

  @Override public int getSize(
          Paint paint,
          CharSequence charSequence,
          int start,
          int end,
          Paint.FontMetricsInt fm) {

    paint.getFontMetricsInt(fontMetrics);
    final int paintHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);

    // Scale the emoji so that its height matches the paint's text height
    scale = paintHeight * 1.0f / metadata.getHeight();

    // With ascent -40 and descent 10, paintHeight is 50. A metadata height of 100 then gives a
    // scale of 0.5, and the short cast drops any fraction.
    spanWidth = (short) (metadata.getHeight() * scale);
    spanHeight = (short) (metadata.getWidth() * scale);

    if (fm != null) {
      fm.ascent = fontMetrics.ascent;
      fm.descent = fontMetrics.descent;
      fm.top = fontMetrics.top;
      fm.bottom = fontMetrics.bottom;
    }

    // ReplacementSpan uses the returned value as the span's horizontal advance.
    return spanHeight;
  }
}
