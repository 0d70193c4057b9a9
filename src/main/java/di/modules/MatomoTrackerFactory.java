/*
 * Dagger factory for the Tracker: get() resolves the Matomo instance from its provider and hands
 * it to the static provideMatomoTracker, which calls AnalyticsModule.provideMatomoTracker and
 * null-checks the result.
 */
package di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;

public final class MatomoTrackerFactory implements Factory<Tracker> {
  private final AnalyticsModule module;

  private final Provider<Matomo> builderProvider;

  public MatomoTrackerFactory(AnalyticsModule module,
      Provider<Matomo> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Tracker get() {
    // Every call builds and configures a new Tracker; this factory caches nothing itself.
    return provideMatomoTracker(module, builderProvider.get());
  }

  public static MatomoTrackerFactory create(AnalyticsModule module,
      Provider<Matomo> builderProvider) {
    return new MatomoTrackerFactory(module, builderProvider);
  }

  public static Tracker provideMatomoTracker(AnalyticsModule module,
      Matomo builder) {
    return Preconditions.checkNotNullFromProvides(module.provideMatomoTracker(builder));
  }
}
