/*
 * Lets injection code set the package-private API client field on VisitStats.
 */
package app.entity;

import app.api2.CitiesApiClient;

public abstract class VisitStatsInjector {
    public static void injectStatsRepository(VisitStats instance, CitiesApiClient statsRepository) {
        instance.statsRepository = statsRepository;
    }
}
