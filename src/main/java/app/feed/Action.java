/*
 * Marker interface combining four feed interfaces and declaring no members of its own.
 */
package app.feed;

public interface Action extends FeedState2, FeedEvent, FeedState, FeedAction4 { }
