/*
 * Source exposing a UUID and a title; it does not extend IdentifiedItem.
 */
package app.media;

import java.util.UUID;

public interface MediaItemSource {
    UUID getId();
    String getTitle();
}
