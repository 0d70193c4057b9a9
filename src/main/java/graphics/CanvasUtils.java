/*
 * Static pass-through to Canvas.saveLayerAlpha that returns the save count, which is later passed
 * to restoreToCount to pop the layer.
 */
package graphics;

import android.graphics.Canvas;

public abstract class CanvasUtils {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
