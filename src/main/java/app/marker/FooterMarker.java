/*
 * Marker interface adding no members beyond ApiContract.
 */
package app.marker;

import app.imaging.ApiContract;

public interface FooterMarker extends ApiContract {
}
