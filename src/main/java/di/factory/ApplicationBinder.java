package di.factory;

import Eh.a_2;

import Ki.b_2;

import com.evtevan.cities.CitiesApplication;

import sh.c_2;

/**
 * Produces the config value from the application given by applicationProvider. The application is
 * fetched again on every get.
 */
public final class ApplicationBinder implements c_2<b_2> {
  private final NetworkModule module;

  private final a_2<CitiesApplication> applicationProvider;

  public ApplicationBinder(NetworkModule module,
      a_2<CitiesApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public b_2 get() {
    return provideApplicationComponent(module, applicationProvider.get());
  }

  public static ApplicationBinder create(NetworkModule module,
      a_2<CitiesApplication> applicationProvider) {
    return new ApplicationBinder(module, applicationProvider);
  }

  public static b_2 provideApplicationComponent(NetworkModule instance,
      CitiesApplication application) {
    // The imported b_2 is Ki.b_2, so sh.b_2 is written out in full here.
    return sh.b_2.c(instance.readRawConfig(application));
  }
}
