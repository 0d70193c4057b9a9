/*
 * Square ShapeDrawable that draws an OvalShape of one color.
 */
package app.drawable;

import android.graphics.drawable.ShapeDrawable;

public final class OvalShapeDrawable extends ShapeDrawable {

    public OvalShapeDrawable(final int size, final int color) {
        super(new OvalShape(size, color));

        // Each intrinsic side is size times two, so 10 gives 20.
        setIntrinsicHeight(size * 2);
        setIntrinsicWidth(size * 2);
    }

}
