/*
 * Shrinks a view toward its bottom edge during a back gesture, then restores it, finishes it or
 * slides it away. startBackProgress2 stores the first event, and applyBackProgress swaps in each
 * new event and calls updateScale with its a() value. animateCancel and animateFinish animate the
 * scales back to 1, and animateExit moves the view down by its scaled height before resetting it.
 * For a ViewGroup, each child gets a compensating vertical scale so its content is not squashed.
 */
package back.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;

import anim.AnimationUtils;

import app.theme2.DimenRes;

import interpolator.DecelerateInterpolator;

/**
 * A helper class to provide scale transforms for back gesture.
 */
public class ScaleBackHelper extends BackAnimationHelper {
    /**
     * Pixel amounts by which the width and height may shrink, read from dimensions and turned into
     * fractions of the current size in updateScale.
     */
    private final float maxScaleXDelta;
    private final float maxScaleYDelta;

    public ScaleBackHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDelta = resources.getDimension(DimenRes.scaleBackMaxXDelta);
        this.maxScaleYDelta = resources.getDimension(DimenRes.scaleBackMaxYDelta);
    }

    private Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Targets 1 for the view and for each child's scaleY, the only child property updateScale
        // changes; all of them share the decelerate interpolator.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));
        if (this.view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) this.view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i2), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new DecelerateInterpolator());
        return animatorSet;
    }

    public void animateCancel() {
        BackEventCompat clearBackEvent = super.cancelBackProgress2();
        if (clearBackEvent == null) {
            return;
        }
        Animator createAnimator = createAnimator();
        createAnimator.setDuration(this.shortDuration);
        createAnimator.start();
    }

    public void animateExit(BackEventCompat backEvent, Animator.AnimatorListener animatorListener) {
        // The scaled height is the visible height: an 800 px view at scaleY 0.95 moves 760 px
        // down.
        float height = ((float) this.view.getHeight()) * this.view.getScaleY();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, height);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        // The event's a() value picks a duration between longDuration and mediumDuration through
        // lerpInt.
        ofFloat.setDuration(AnimationUtils.lerpInt(this.longDuration, this.mediumDuration, backEvent.a()));
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ScaleBackHelper.this.view.setTranslationY(0.0f);
                // Once the view is off screen, the translation is cleared and updateScale(0) runs,
                // so the scale matches the start of the gesture range.
                ScaleBackHelper.this.updateScale(0.0f);
            }
        });
        // Added after the reset listener, so the caller is notified after the view has been reset.
        if (animatorListener != null) {
            ofFloat.addListener(animatorListener);
        }
        ofFloat.start();
    }

    public void animateFinish(BackEventCompat backEvent, Animator.AnimatorListener animatorListener) {
        Animator createAnimator = createAnimator();
        createAnimator.setDuration(AnimationUtils.lerpInt(this.longDuration, this.mediumDuration, backEvent.a()));
        if (animatorListener != null) {
            createAnimator.addListener(animatorListener);
        }
        createAnimator.start();
    }

    public void startBackProgress2(BackEventCompat backEvent) {
        super.setBackEvent(backEvent);
    }

    public void updateScale(float f2) {
        float interpolate = interpolate(f2);
        float width = (float) this.view.getWidth();
        float height = (float) this.view.getHeight();
        // A view that is not laid out yet has zero size; skipping it avoids dividing by zero
        // below.
        if (!(width <= 0.0f) && !(height <= 0.0f)) {
            // A 24 px maxScaleXDelta on a 480 px wide view gives 0.05, so scaleX moves from 1
            // toward 0.95.
            float f3 = this.maxScaleXDelta / width;
            float f4 = this.maxScaleYDelta / height;
            float lerp = AnimationUtils.lerp(0.0f, f3, interpolate);
            float lerp2 = AnimationUtils.lerp(0.0f, f4, interpolate);
            float min = 1.0f - lerp;
            float min2 = 1.0f - lerp2;
            this.view.setScaleX(min);
            // A pivot at the bottom edge keeps that edge fixed while the height shrinks.
            this.view.setPivotY(height);
            this.view.setScaleY(min2);
            if (this.view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) this.view;
                for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                    View childAt = viewGroup.getChildAt(i2);
                    // -top is the parent's top edge in the child's coordinates, so children scale
                    // from the parent's top.
                    childAt.setPivotY((float) (-childAt.getTop()));
                    // The counter-scale keeps children in proportion: scaleX 0.9 and scaleY 0.95
                    // give 0.947, and 0.95 × 0.947 ≈ 0.9 overall; a zero parent scale falls back
                    // to 1.
                    childAt.setScaleY(min2 != 0.0f ? min / min2 : 1.0f);
                }
            }
        }
    }

    public void applyBackProgress(BackEventCompat backEvent) {
        BackEventCompat updateBackProgress2 = super.updateBackProgress2(backEvent);
        // With no stored earlier event, nothing is scaled for this event.
        if (updateBackProgress2 == null) {
            return;
        }
        updateScale(backEvent.a());
    }
}
