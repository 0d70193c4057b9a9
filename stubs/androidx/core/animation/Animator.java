// Stand-in for androidx.core:core-animation's Animator (the library is not served): the listener types the views use.
package androidx.core.animation;

import java.util.ArrayList;
import java.util.List;

public abstract class Animator {

    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(Animator animation);
    }

    final List<AnimatorListener> listeners = new ArrayList<>();

    public void addListener(AnimatorListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AnimatorListener listener) {
        listeners.remove(listener);
    }

    public abstract void start();

    public abstract void cancel();

    public abstract boolean isRunning();
}
