/*
 * Pulls a side-anchored view during a back gesture, then restores it or slides it off its side.
 * The gravity passed in is tested with hasGravityFlag(i2, 3) to pick the anchored edge. The
 * event's b() == 0 test decides whether scaleX grows by the minTranslationX fraction or shrinks by
 * the maxTranslationX fraction, while scaleY shrinks by the maxTranslationY fraction.
 * updateSlideProgress applies each new event after startBackProgress3, animateCancel animates
 * scales back to 1, and animateExit translates the view out and then resets it.
 */
package back.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;

import anim.AnimationUtils;

import app.theme2.DimenRes;

import app.view.GravityCompat;
import app.view.ViewCompat;

import interpolator.DecelerateInterpolator;

/**
 * A helper class to provide side-specific translation and scale transforms for back gesture.
 */
public class SlideBackHelper extends BackAnimationHelper {
    private final float maxTranslationX;
    private final float maxTranslationY;
    private final float minTranslationX;

    public SlideBackHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxTranslationX = resources.getDimension(DimenRes.slideBackMaxTranslationX);
        this.minTranslationX = resources.getDimension(DimenRes.slideBackMinTranslationX);
        this.maxTranslationY = resources.getDimension(DimenRes.slideBackMaxTranslationY);
    }

    /**
     * True only when every bit of mask i3 is set in the gravity made absolute for the view's
     * layout direction.
     */
    private boolean hasGravityFlag(int i2, int i3) {
        return (GravityCompat.getAbsoluteGravity(i2, ViewCompat.getLayoutDirection(this.view)) & i3) == i3;
    }

    private int getEdgeMargin(boolean z) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // When the flag is true the left margin is used, otherwise the right margin; views without
        // margin params count as 0.
        return !(layoutParams instanceof ViewGroup.MarginLayoutParams) ? 0 : z ? ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin : ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
    }

    public void animateCancel() {
        BackEventCompat clearBackEvent = super.cancelBackProgress2();
        if (clearBackEvent == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f));
        if (this.view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) this.view;
            for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i2), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setDuration(this.shortDuration);
        animatorSet.start();
    }

    public void animateExit(BackEventCompat backEvent, int i2, Animator.AnimatorListener animatorListener, ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        // Captured as final so the end listener can rerun applySlideProgress with the same side
        // values.
        final boolean z = backEvent.b() == 0;
        final boolean hasGravityFlag = hasGravityFlag(i2, 3);
        // The distance clears the view plus its margin: a 300 px wide view at scaleX 0.95 with a
        // 16 px margin gives 301 px, negated when the flag holds.
        float scaleX = (((float) this.view.getWidth()) * this.view.getScaleX()) + ((float) getEdgeMargin(hasGravityFlag));
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, hasGravityFlag ? -scaleX : scaleX);
        if (animatorUpdateListener != null) {
            ofFloat.addUpdateListener(animatorUpdateListener);
        }
        ofFloat.setInterpolator(new DecelerateInterpolator());
        ofFloat.setDuration(AnimationUtils.lerpInt(this.longDuration, this.mediumDuration, backEvent.a()));
        ofFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                SlideBackHelper.this.view.setTranslationX(0.0f);
                SlideBackHelper.this.applySlideProgress(0.0f, z, i2);
            }
        });
        if (animatorListener != null) {
            ofFloat.addListener(animatorListener);
        }
        ofFloat.start();
    }

    public void startBackProgress3(BackEventCompat backEvent) {
        super.setBackEvent(backEvent);
    }

    public void applySlideProgress(float f2, boolean z, int i2) {
        float interpolate = interpolate(f2);
        boolean hasGravityFlag = hasGravityFlag(i2, 3);
        // z2 is true when the b() side test and the gravity flag agree.
        boolean z2 = z == hasGravityFlag;
        int width = this.view.getWidth();
        int height = this.view.getHeight();
        float f3 = (float) width;
        // Zero width or height, as before layout, skips the update and avoids division by zero.
        if (!(f3 <= 0.0f) && !(((float) height) <= 0.0f)) {
            float f4 = this.maxTranslationX / f3;
            float f5 = this.minTranslationX / f3;
            float f6 = this.maxTranslationY / ((float) height);
            // The pivot sits on the anchored edge: x 0 when the flag holds, the full width
            // otherwise.
            this.view.setPivotX(hasGravityFlag ? 0.0f : f3);
            // For a 400 px wide view, minTranslationX 8 gives f5 0.02 and scaleX toward 1.02, and
            // maxTranslationX 24 gives f4 0.06 and scaleX toward 0.94.
            float lerp = AnimationUtils.lerp(0.0f, z2 ? f5 : -f4, interpolate);
            float f7 = lerp + 1.0f;
            this.view.setScaleX(f7);
            float f8 = 1.0f - AnimationUtils.lerp(0.0f, f6, interpolate);
            this.view.setScaleY(f8);
            if (this.view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) this.view;
                for (int i3 = 0; i3 < viewGroup.getChildCount(); i3++) {
                    View childAt = viewGroup.getChildAt(i3);
                    // In child coordinates, width - right + childWidth is the parent's right edge
                    // and -left is its left edge, so children pivot on the edge opposite the
                    // parent's pivot.
                    childAt.setPivotX(hasGravityFlag ? ((float) (width - childAt.getRight())) + ((float) childAt.getWidth()) : (float) (-childAt.getLeft()));
                    childAt.setPivotY((float) (-childAt.getTop()));
                    // Children shrink horizontally as the parent grows: a parent at 1.02 with a
                    // child at 0.98 nets about 0.9996.
                    float f9 = z2 ? 1.0f - lerp : 1.0f;
                    childAt.setScaleX(f9);
                    // The vertical counter-scale matches the net horizontal one: f7 1.02, f8 0.97
                    // and f9 0.98 give 1.0305, and 0.97 × 1.0305 ≈ 0.9996; a zero f8 falls back to
                    // 1.
                    childAt.setScaleY(f8 != 0.0f ? (f7 / f8) * f9 : 1.0f);
                }
            }
        }
    }

    public void updateSlideProgress(BackEventCompat backEvent, int i2) {
        BackEventCompat updateBackProgress2 = super.updateBackProgress2(backEvent);
        // With no stored earlier event, nothing is applied for this update.
        if (updateBackProgress2 == null) {
            return;
        }
        applySlideProgress(backEvent.a(), backEvent.b() == 0, i2);
    }
}
