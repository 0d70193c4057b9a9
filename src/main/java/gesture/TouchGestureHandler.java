/*
 * Turns a stream of MotionEvents into scroll, fling and pinch-scale callbacks on a
 * GestureListener. onTouchEvent passes each event first to a ScaleGestureDetector, whose listener
 * forwards finite, non-negative scale factors, then to onTouchInternal, which follows one active
 * pointer, starts a drag once movement reaches the touch slop and reports the deltas as scrolls. A
 * VelocityTracker obtained on ACTION_DOWN measures the motion and, on release after a drag,
 * supplies the fling velocity. activePointerIndex is recomputed after every event so the
 * coordinate getters read the tracked pointer.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class TouchGestureHandler {
    /**
     * Minimum release speed, in pixels per second scaled for screen density, that a drag needs
     * before onFling fires.
     */
    private final float minFlingVelocity;
    /**
     * Distance in pixels a pointer must move from the last recorded point before the motion counts
     * as a drag.
     */
    private final float touchSlop;
    private final ScaleGestureDetector scaleDetector;
    /**
     * A value of -1 means no pointer is tracked; it is set on ACTION_DOWN and cleared on ACTION_UP
     * or ACTION_CANCEL.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;
    private float lastX;
    private float lastY;
    /**
     * Set once movement passes the slop and reset only on ACTION_DOWN, so isDragging stays true
     * after release until the next gesture starts.
     */
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private GestureListener listener;

    TouchGestureHandler(Context context, GestureListener gestureListener) {
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();

        listener = gestureListener;

        ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                final float scaleFactor = detector.getScaleFactor();
                // NaN or infinite factors are dropped, and the detector is told the event was not
                // handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A zero factor still reaches the listener; only negative factors are skipped.
                if (scaleFactor >= 0) {
                    listener.onScale(
                            scaleFactor,
                            detector.getFocusX(),
                            detector.getFocusY()
                    );
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on with the pinch, so onScale keeps firing.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context, onScaleGestureListener);
    }

    /**
     * Falls back to the primary pointer's X when the stored index is rejected, such as a -1 left
     * by findPointerIndex.
     */
    private float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    private boolean onTouchInternal(MotionEvent ev) {
        final int action = ev.getAction();
        // Masking strips the pointer-index bits, so multi-touch actions such as ACTION_POINTER_UP
        // match their case labels.
        final int actionMasked = action & MotionEvent.ACTION_MASK;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);

                // Each new gesture gets its own tracker, and the down event is recorded as the
                // velocity baseline.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                dragging = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // Euclidean distance from the last point; for example, dx 3 and dy 4 give 5,
                    // which starts a drag when touchSlop is 5 or less.
                    final double distance = Math.sqrt((dx * dx) + (dy * dy));
                    dragging = distance >= touchSlop;
                }

                // The last point advances only while dragging, so before the slop is reached small
                // moves add up from the down position and are not recorded in the tracker.
                if (dragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancel frees the tracker without reporting a fling.
                activePointerId = -1;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;

                // A fling needs a drag and a live tracker; the up event is added so the final
                // stretch of motion counts.
                if (dragging) {
                    if (velocityTracker != null) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        velocityTracker.addMovement(ev);
                        // The unit 1000 gives velocities in pixels per second, the same unit as
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // The faster axis decides; for example, vX -1200 and vY 300 compare 1200
                        // against the threshold, and both velocities are negated before they reach
                        // the listener.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // The tracker is freed on every up, whether or not a fling fired.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Index of the lifting pointer, derived by Role.getPointerIndex from the raw
                // action value.
                final int pointerIndex = Role.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to pointer 0, or to pointer 1
                    // if pointer 0 is lifting, and the last point resets to it so the next move
                    // gives no jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
        }

        // Maps the tracked id to its index in this event, using id 0 when none is tracked;
        // findPointerIndex gives -1 for an absent id, which the getActiveX and getActiveY
        // fallbacks cover.
        activePointerIndex = ev.findPointerIndex(
                activePointerId != -1 ? activePointerId : 0);

        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * True while the scale detector is inside a pinch gesture.
     */
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees each event before drag tracking does; an IllegalArgumentException
     * from either is swallowed, and in every case the event is reported as handled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleDetector.onTouchEvent(event);
            return onTouchInternal(event);
        } catch (IllegalArgumentException e) {
            // ignore
        }
        return true;
    }
}
