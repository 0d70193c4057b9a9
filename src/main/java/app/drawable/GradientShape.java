/*
 * Draws its radial gradient disc anew on every draw call, sized from the current bounds.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.Shape;

/** A disc filling the bounds, shaded from colorA at the centre to colorB at the edge. */
public final class GradientShape extends Shape {

    private final int colorA;
    private final int colorB;

    public GradientShape(final int colorA, final int colorB) {
        this.colorA = colorA;
        this.colorB = colorB;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, and at least 1 because RadialGradient rejects a radius of zero or
        // less; bounds of 80 by 40 give centre (40, 20) and radius 20.
        float radius = Math.max(1f, Math.min(cx, cy));
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new RadialGradient(cx, cy, radius, colorA, colorB, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setShader(null);
    }
}
