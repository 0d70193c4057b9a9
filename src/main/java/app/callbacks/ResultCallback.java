/*
 * Callback that takes a LottieFrameInfo and returns an Object result.
 */
package app.callbacks;

import com.airbnb.lottie.value.LottieFrameInfo;

public interface ResultCallback {
    Object process(LottieFrameInfo frameInfo);
}
