/*
 * Dagger factory for MatomoAnalytics: get() takes a Tracker from its provider and passes it, with
 * the AnalyticsModule, to the static provideMatomoSource, which lets
 * AnalyticsModule.provideMatomoSource wrap it.
 */
package di.modules;

import analytics.MatomoAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.matomo.sdk.Tracker;

public final class MatomoSourceFactory implements Factory<MatomoAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Tracker> trackerProvider;

  public MatomoSourceFactory(AnalyticsModule module,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MatomoAnalytics get() {
    // Each call fetches a Tracker from the provider and wraps it in a new MatomoAnalytics;
    // nothing is cached here.
    return provideMatomoSource(module, trackerProvider.get());
  }

  public static MatomoSourceFactory create(AnalyticsModule module,
      Provider<Tracker> trackerProvider) {
    return new MatomoSourceFactory(module, trackerProvider);
  }

  public static MatomoAnalytics provideMatomoSource(AnalyticsModule module, Tracker tracker) {
    // Rejects a null result with NullPointerException; the module returns a new MatomoAnalytics,
    // so each call yields a distinct wrapper around the tracker given here.
    return Preconditions.checkNotNullFromProvides(module.provideMatomoSource(tracker));
  }
}
