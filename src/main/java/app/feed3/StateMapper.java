/*
 * Maps a Place to the MediaSource of the same kind and carries its id across unchanged.
 */
package app.feed3;

import app.config.MediaSource;

import kotlin.NoWhenBranchMatchedException;

public abstract class StateMapper {
    public static MediaSource toState(Place place) {
        if (place instanceof Place.City) {
            return new MediaSource.City(((Place.City)place).getId());
        } else  if (place instanceof Place.Page) {
            return new MediaSource.Page(((Place.Page)place).getId());
        } else {
            // Any other Place subtype reaches here and throws, and so does null, because
            // instanceof is false for null.
            throw new NoWhenBranchMatchedException();
        }
    }
}
