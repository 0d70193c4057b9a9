package app.marker;

import app.imaging.ApiContract;

/**
 * Adds nothing beyond ApiContract; it only distinguishes header types.
 */
public interface HeaderMarker extends ApiContract {
}
