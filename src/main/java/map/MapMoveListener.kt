package map

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

/**
 * A map move listener that reacts only to the steps it overrides; a move is never consumed.
 */
interface MapMoveListener : OnMoveListener {
    override fun onMoveBegin(detector: MoveGestureDetector) = Unit
    override fun onMove(detector: MoveGestureDetector) = false
    override fun onMoveEnd(detector: MoveGestureDetector) = Unit
}
