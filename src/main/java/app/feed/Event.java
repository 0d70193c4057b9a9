/*
 * Empty marker interface for feed events.
 */
package app.feed;

public interface Event { }
