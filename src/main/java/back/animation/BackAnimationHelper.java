/*
 * Base for back-gesture animations that keeps the target view, an interpolator, long, medium and
 * short durations resolved from theme attributes, and the current BackEventCompat. Subclasses
 * store the event with setBackEvent when a gesture starts and swap it on each update with
 * updateBackProgress2. They take it out with cancelBackProgress2 or clearBackEvent; a null
 * previous event from these tells the caller that no gesture was running.
 */
package back.animation;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;

import app.theme2.AttrRes;

import easing.Interpolators;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * A helper class that holds the current back event and the motion values shared by the back animations.
 */
public abstract class BackAnimationHelper {
    private BackEventCompat backEvent;
    private final TimeInterpolator interpolator;
    protected final int longDuration;
    protected final int mediumDuration;
    protected final int shortDuration;
    protected final View view;

    public BackAnimationHelper(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = MotionResolver.resolveInterpolator(context, AttrRes.motionInterpolator, Interpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        // 300, 150 and 100 ms are passed to MotionResolver as defaults, and subclasses use the
        // results as animator durations.
        this.longDuration = MotionResolver.resolveDuration(context, AttrRes.motionLongDuration, 300);
        this.mediumDuration = MotionResolver.resolveDuration(context, AttrRes.motionMediumDuration, 150);
        this.shortDuration = MotionResolver.resolveDuration(context, AttrRes.motionShortDuration, 100);
    }

    public float interpolate(float f2) {
        return this.interpolator.getInterpolation(f2);
    }

    /**
     * Returns the stored event and empties the slot; when there is none it still returns null
     * after calling f, so callers must check the result.
     */
    protected BackEventCompat cancelBackProgress2() {
        if (this.backEvent == null) {
            SentryLogcatAdapter.f("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }
        BackEventCompat previous = this.backEvent;
        this.backEvent = null;
        return previous;
    }

    public BackEventCompat clearBackEvent() {
        BackEventCompat previous = this.backEvent;
        this.backEvent = null;
        return previous;
    }

    protected void setBackEvent(BackEventCompat backEvent) {
        this.backEvent = backEvent;
    }

    /**
     * Stores the new event even when none was stored before, so an update without a start returns
     * null once and a non-null event on the next update.
     */
    protected BackEventCompat updateBackProgress2(BackEventCompat backEvent) {
        if (this.backEvent == null) {
            SentryLogcatAdapter.f("MaterialBackHelper", "Must call startBackProgress() before updateBackProgress()");
        }
        BackEventCompat previous = this.backEvent;
        this.backEvent = backEvent;
        return previous;
    }
}
