package listeners

import map.MapMoveListener

/**
 * A map move listener to extend for the steps a screen needs.
 */
open class SimpleMoveListener : MapMoveListener
