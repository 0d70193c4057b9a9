/*
 * Holds an atomic usage count; resetDirectly sets it straight to zero on the calling thread and
 * logs that.
 */
package app.videousage

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import logging.VideoLogger

class VideoUsageControl(private val executor: Executor) {

    private val usageCount = AtomicInteger(0)

    fun resetDirectly() {
        usageCount.set(0)
        VideoLogger.log("LandeVanControl", "resetDirectly: mLandeVan reset!")
    }
}
