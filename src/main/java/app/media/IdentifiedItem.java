/*
 * Contract for any item that exposes a UUID as its identifier.
 */
package app.media;

import java.util.UUID;

public interface IdentifiedItem {
    UUID getId();
}
