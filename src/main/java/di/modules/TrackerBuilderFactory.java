/*
 * Dagger factory for the Matomo instance: get() resolves the CitiesApplication from its provider
 * and passes it to the static provideTrackerBuilder, which calls
 * AnalyticsModule.provideTrackerBuilder and null-checks the result.
 */
package di.modules;

import com.evtevan.cities.CitiesApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.matomo.sdk.Matomo;

public final class TrackerBuilderFactory implements Factory<Matomo> {
  private final AnalyticsModule module;

  private final Provider<CitiesApplication> applicationProvider;

  public TrackerBuilderFactory(AnalyticsModule module,
      Provider<CitiesApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Matomo get() {
    return provideTrackerBuilder(module, applicationProvider.get());
  }

  public static TrackerBuilderFactory create(AnalyticsModule module,
      Provider<CitiesApplication> applicationProvider) {
    return new TrackerBuilderFactory(module, applicationProvider);
  }

  public static Matomo provideTrackerBuilder(AnalyticsModule module,
      CitiesApplication application) {
    // The module returns Matomo.getInstance for the application, so repeated calls give the
    // library's single shared instance rather than new objects.
    return Preconditions.checkNotNullFromProvides(module.provideTrackerBuilder(application));
  }
}
