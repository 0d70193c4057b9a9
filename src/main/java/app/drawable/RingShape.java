/*
 * Draws a stroked circle whose width and radius come from size and the current bounds.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/** A translucent dark ring of the given outer radius, centred in the shape's bounds. */
public final class RingShape extends Shape {

    private final int size;

    public RingShape(final int size) {
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float stroke = Math.max(1f, size / 4f);
        paint.setColor(0x33000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the path, so half its width is taken off to keep the ring
        // inside the outer radius; size 40 in 100 by 100 bounds gives stroke 10 and radius 35.
        float radius = Math.min(size, Math.min(getWidth(), getHeight()) / 2f) - stroke / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
