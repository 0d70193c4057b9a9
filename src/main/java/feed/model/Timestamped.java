package feed.model;

import java.time.ZonedDateTime;

/**
 * Exposes an id and a name together with two points in time.
 */
public interface Timestamped {

    String getId();

    String getName();

    /**
     * Creation and last-update times carry their zone with them.
     */
    ZonedDateTime getCreatedAt();

    ZonedDateTime getUpdatedAt();
}
