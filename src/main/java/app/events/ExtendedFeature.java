/*
 * Adds no members; gives FeatureSource a separate type to implement or check against.
 */
package app.events;

import app.imaging.FeatureSource;

public interface ExtendedFeature extends FeatureSource {
}
