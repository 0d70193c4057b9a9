/*
 * Receives scroll deltas, a fling's start point and velocity, and a scale factor with its focus
 * point.
 */
package gesture;

interface GestureListener {
    void onScroll(float deltaX, float deltaY);
    void onFling(float startX, float startY, float velocityX, float velocityY);
    void onScale(float factor, float focusX, float focusY);
}
