/*
 * MoveListener is another name for map.MapMoveListener, with the same default behaviour.
 */
package mapgestures

typealias MoveListener = map.MapMoveListener
