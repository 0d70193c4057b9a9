package app.callbacks;

import app.callbacks.FrameInfo;

public interface ResultCallback {
    /**
     * Turns a FrameInfo into a result that the caller must cast, since the return type is Object.
     */
    Object process(FrameInfo frameInfo);
}
