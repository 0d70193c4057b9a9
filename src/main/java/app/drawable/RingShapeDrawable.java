/*
 * Square ShapeDrawable that draws a RingShape of the given size.
 */
package app.drawable;

import android.graphics.drawable.ShapeDrawable;

public final class RingShapeDrawable extends ShapeDrawable {

    public RingShapeDrawable(final int size) {
        super(new RingShape(size));

        // Each side doubles size: 8 gives 16.
        setIntrinsicHeight(size * 2);
        setIntrinsicWidth(size * 2);
    }

}
