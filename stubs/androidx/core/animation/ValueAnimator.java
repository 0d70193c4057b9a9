// Stand-in for androidx.core:core-animation's ValueAnimator (the library is not served): the called members, run by the platform's ValueAnimator.
package androidx.core.animation;

import android.animation.AnimatorListenerAdapter;

public class ValueAnimator extends Animator {

    private final android.animation.ValueAnimator animator = new android.animation.ValueAnimator();

    public ValueAnimator() {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(listeners)) l.onAnimationStart(ValueAnimator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(listeners)) l.onAnimationEnd(ValueAnimator.this);
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(listeners)) l.onAnimationCancel(ValueAnimator.this);
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                for (AnimatorListener l : new java.util.ArrayList<>(listeners)) l.onAnimationRepeat(ValueAnimator.this);
            }
        });
    }

    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setFloatValues(float... values) {
        animator.setFloatValues(values);
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator == null ? null : interpolator::getInterpolation);
    }

    /**
     * Each call adds a new wrapper to the platform animator. Unlike androidx's ValueAnimator,
     * which has removeUpdateListener, this stub gives no way to remove an update listener once it
     * is added.
     */
    public void addUpdateListener(AnimatorUpdateListener listener) {
        animator.addUpdateListener(a -> listener.onAnimationUpdate(this));
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    @Override
    public void start() {
        animator.start();
    }

    public void reverse() {
        animator.reverse();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
