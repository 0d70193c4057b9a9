/*
 * Square ShapeDrawable that draws a GradientShape built from two colors.
 */
package app.drawable;

import android.graphics.drawable.ShapeDrawable;

public final class GradientShapeDrawable extends ShapeDrawable {

    public GradientShapeDrawable(final int size, final int colorA, final int colorB) {
        super(new GradientShape(colorA, colorB));

        // Both sides are twice size: size 12 gives 24 by 24.
        setIntrinsicHeight(size * 2);
        setIntrinsicWidth(size * 2);
    }

}
