/*
 * Two parcelable kinds of place, each holding an id and an optional name, and each producing its
 * MediaSource by passing itself to StateMapper.toState.
 */
package app.feed3

import android.os.Parcelable
import app.config.MediaSource
import kotlinx.parcelize.Parcelize

sealed interface Place : Parcelable {
    val name: String?
    fun toLocation(): MediaSource

    @Parcelize
    data class City(val id: String, override val name: String?) : Place {
        override fun toLocation(): MediaSource {
            return StateMapper.toState(this)
        }
    }

    @Parcelize
    data class Page(val id: String, override val name: String?) : Place {
        override fun toLocation(): MediaSource {
            return StateMapper.toState(this)
        }
    }
}
