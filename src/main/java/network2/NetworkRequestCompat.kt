/*
 * Wraps a NetworkRequest as Any?; unwrap casts it back, returning null for null and throwing for
 * any other type.
 */
package network2

import android.net.NetworkRequest
import androidx.work.Logger as TagLogger

data class NetworkRequestCompat(
    val wrapped: Any? = null
) {

    companion object {
        private val TAG: String = TagLogger.tagWithPrefix("NetworkRequestCompat")

        fun getTag() = TAG
    }

    fun unwrap() = wrapped as NetworkRequest?
}
