/*
 * Marker interface with no members for types to tag themselves with.
 */
package app.feed

interface PostAndEvent
