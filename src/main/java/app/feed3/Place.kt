package app.feed3

import app.config.MediaSource

/**
 * Both variants map to a MediaSource through StateMapper's overload for their own type.
 */
interface Place {
    val name: String?
    fun toLocation(): MediaSource

    data class City(val id: String, override val name: String?) : Place {
        override fun toLocation(): MediaSource {
            return StateMapper.toState(this)
        }
    }

    data class Page(val id: String, override val name: String?) : Place {
        override fun toLocation(): MediaSource {
            return StateMapper.toState(this)
        }
    }
}
