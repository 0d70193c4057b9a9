package app.tracking;

import app.imaging.ApiContract;

/**
 * Adds no members beyond ApiContract and serves as a distinct type.
 */
public interface TrackingEventE extends ApiContract {
}
