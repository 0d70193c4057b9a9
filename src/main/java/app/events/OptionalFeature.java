package app.events;

import app.imaging.EvveVoSource;

/**
 * Declares no members of its own; it only adds a distinct type over EvveVoSource.
 */
public interface OptionalFeature extends EvveVoSource {
}
