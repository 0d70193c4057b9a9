// Stand-in for the Mapbox Maps SDK's MapPlugin (not served on Maven Central): the marker type of a map view's plugins.
package com.mapbox.maps.plugin;

public interface MapPlugin {
}
