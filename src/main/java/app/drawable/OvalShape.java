package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

/** A filled circle of the given radius and colour, centred in the shape's bounds. */
public final class OvalShape extends Shape {

    private final int size;
    private final int color;

    public OvalShape(final int size, final int color) {
        this.size = size;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(size, Math.min(getWidth(), getHeight()) / 2f), paint);
    }
}
