package com.evtevan.cities

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities. Listeners hear onForeground when the count goes from 0 to 1, and
 * onBackground when it goes from 1 to 0.
 */
class ForegroundTracker(
    listener: ForegroundListener?
) : Application.ActivityLifecycleCallbacks {

    /** Callback interface to listen for foreground/background changes. */
    interface ForegroundListener {
        fun onForeground()   // first activity started
        fun onBackground()   // all activities stopped
    }

    /** All registered observers. */
    private val observers = mutableListOf<ForegroundListener>()

    /** How many activities are currently started. */
    private var startedCount = 0

    init {
        // Only the constructor adds an observer. A null listener leaves the list empty.
        listener?.let { observers.add(it) }
    }

    override fun onActivityStarted(activity: Activity) {
        // Checked before incrementing, so only the transition from zero notifies.
        if (startedCount == 0) {
            for (observer in observers) {
                observer.onForeground()   // first activity becomes visible
            }
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Relies on every stop being paired with an earlier start. Lifecycle callbacks arrive on
        // the main thread, so the counter is not synchronized.
        startedCount--
        if (startedCount == 0) {
            for (observer in observers) {
                observer.onBackground()   // last activity no longer visible
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
