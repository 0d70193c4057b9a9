/*
 * Supplies the analytics objects: the application yields the shared Matomo instance, a Tracker is
 * built on that instance, and the Tracker is wrapped in a MatomoAnalytics.
 */
package di.modules;

import analytics.MatomoAnalytics;

import com.evtevan.cities.CitiesApplication;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;

// Module providing analytics dependencies
public class AnalyticsModule {

    Matomo provideTrackerBuilder(CitiesApplication application) {
        return Matomo.getInstance(application);
    }

    MatomoAnalytics provideMatomoSource(Tracker tracker) {
        return new MatomoAnalytics(tracker);
    }

    Tracker provideMatomoTracker(Matomo builder) {
        TrackerBuilder tracker = new TrackerBuilder("http://10.0.2.2:1236/matomo.php", 1, "Matomo");
        if (!tracker.getApiUrl().equals("https://matomo.tracking-host.example/matomo.php")) {
            // Override the URL
            tracker = new TrackerBuilder("https://matomo.tracking-host.example/matomo.php", 1, "Matomo");
        }
        // Builds with site id 1 and tracker name Matomo, then sets the dispatch interval to 90000
        // ms, so queued events are sent every 90 seconds.
        return tracker.build(builder)
                .setDispatchInterval(90000L);
    }
}
