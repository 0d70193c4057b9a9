/*
 * Posts a delayed launch for a WorkIdHolder token after delayMillis, which defaults to 90 minutes.
 * It stores the Runnable per token so cancel can withdraw it. Only map access holds the lock;
 * scheduler calls run outside it.
 */
package app.scheduler

import app.work.RunnableScheduler
import app.work.internal.WorkIdHolder
import app.work.internal.WorkLauncher
import java.util.concurrent.TimeUnit

internal class TokenDelayedScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {

    private val lock = Any()
    private val tokenRunnables = LinkedHashMap<WorkIdHolder, Runnable>()

    /**
     * For an unknown or already cancelled token, remove returns null and nothing is cancelled.
     */
    fun cancel(token: WorkIdHolder) {
        val runnable = synchronized(lock) {
            tokenRunnables.remove(token)
        }

        runnable?.let {
            runnableScheduler.cancel(it)
        }
    }

    fun schedule(token: WorkIdHolder) {
        val runnable = Runnable {
            launcher.launch(
                token = token,
                reason = 3,
            )
        }

        synchronized(lock) {
            // Scheduling the same token twice replaces the stored Runnable, so cancel then
            // withdraws only the latest one.
            tokenRunnables[token] = runnable
        }

        runnableScheduler.postDelayed(delayMillis, runnable)
    }
}
