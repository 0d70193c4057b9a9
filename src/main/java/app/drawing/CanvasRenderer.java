package app.drawing;

import android.graphics.Canvas;

/**
 * Draws onto a canvas and reacts to layout changes.
 */
public interface CanvasRenderer {
    /**
     * Takes the changed flag and bounds in the same order as a view's onLayout.
     */
    void layout(boolean changed, int left, int top, int right, int bottom);
    void release();
    void draw(Canvas canvas);
}
