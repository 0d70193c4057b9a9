/*
 * Declares no members; it is PagedRequest under its own type name.
 */
package relation;

import app.network.error.PagedRequest;

public interface CityEventHandler extends PagedRequest {
}
