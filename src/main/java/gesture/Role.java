package gesture;

import android.view.MotionEvent;

/**
 * Pointer helpers of the touch gesture handler.
 */
final class Role {

    private Role() {
    }

    /** The index of the pointer that a pointer-down or pointer-up action is about. */
    static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
