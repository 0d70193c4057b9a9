/*
 * Declares no members of its own and only adds ApiContract under this name.
 */
package app.model.marker;

import app.imaging.ApiContract;

public interface MarkerType extends ApiContract {
}
