/*
 * Decides whether to show the in-app review flow from the stored last-shown time and the app's
 * first install time. A review is requested only when at least 14 days have passed since the last
 * showing and at least 3 days since install. The stored time is written only after a launched flow
 * completes, so a failed request leaves it unchanged.
 */
package app.ui

import android.app.Activity
import app.preferences.AppPreferences
import com.evtevan.cities.CitiesApplication
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.concurrent.TimeUnit

class ReviewPrompter(
    context: CitiesApplication,
    private val prefs: AppPreferences
) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    fun requestReview(activity: Activity) = maybeRequestReview(activity)

    fun maybeRequestReview(activity: Activity) {
        val lastShown = prefs.googleReviewLastShown
        val now = System.currentTimeMillis()
        val daysSinceLastShown = TimeUnit.MILLISECONDS.toDays(now - lastShown)
        val installTime = AndroidUtils.getFirstInstallTime(activity)
        val daysSinceInstall = TimeUnit.MILLISECONDS.toDays(now - installTime)
        // For example, last shown 20 days ago but installed 2 days ago skips the prompt.
        if (daysSinceLastShown >= 14 && daysSinceInstall >= 3) {
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {
                        prefs.googleReviewLastShown = System.currentTimeMillis()
                    }
                }
            }
        }
    }
}
