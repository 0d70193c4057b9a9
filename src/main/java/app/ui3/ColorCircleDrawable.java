/*
 * Builds a ShapeDrawable that fills an oval with one color fixed at construction. The oval
 * stretches to the drawable's bounds, so it is round only when those bounds are square.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;

public final class ColorCircleDrawable extends ShapeDrawable {

    private final int color;
    private final Shape ovalShape;
    private final Drawable drawable;

    {
        // The instance initializer runs before the constructor body, so getOvalShape() already
        // returns this oval when setShape is called.
        ovalShape = new OvalShape();
    }

    public ColorCircleDrawable(int color) {
        this.color = color;
        this.drawable = this;

        // The color is set on the paint once. Because the field is final, a different color needs
        // a new drawable.
        getPaint().setColor(getColor());

        setShape(getOvalShape());
    }

    public int getColor() {
        return this.color;
    }

    public Shape getOvalShape() {
        return this.ovalShape;
    }
}
