/*
 * Empty marker interface that any type may implement to join this group.
 */
package app.feed

interface FeedChannel
