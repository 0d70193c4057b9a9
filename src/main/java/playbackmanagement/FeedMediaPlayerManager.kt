package playbackmanagement

import android.media.MediaPlayer
import androidx.recyclerview.widget.RecyclerView
import feedtracking.FeedTracking

/**
 * Video playback of a feed list: the one player its rows share, made on first use from the
 * screen's provider and released with the screen.
 */
class FeedMediaPlayerManager(
    val list: RecyclerView,
    private val playerProvider: () -> MediaPlayer,
    val screen: FeedTracking.Screen,
) {
    private var player: MediaPlayer? = null

    fun player(): MediaPlayer = player ?: playerProvider().also { player = it }

    fun release() {
        player?.release()
        player = null
    }
}
