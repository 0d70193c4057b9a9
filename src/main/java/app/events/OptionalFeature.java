package app.events;

import app.imaging.InterestedEventsSource;

/**
 * Declares no members of its own; it only adds a distinct type over InterestedEventsSource.
 */
public interface OptionalFeature extends InterestedEventsSource {
}
