/*
 * Supplies HandshakeCertificates by fetching the CitiesApplication from its Provider on each get
 * and passing it to NetworkModule.readRawConfig.
 */
package di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.tls.HandshakeCertificates;
import com.evtevan.cities.CitiesApplication;

import dagger.internal.Factory;
public final class ApplicationBinder implements Factory<HandshakeCertificates> {
  private final NetworkModule module;

  private final Provider<CitiesApplication> applicationProvider;

  public ApplicationBinder(NetworkModule module,
      Provider<CitiesApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HandshakeCertificates get() {
    return provideApplicationComponent(module, applicationProvider.get());
  }

  public static ApplicationBinder create(NetworkModule module,
      Provider<CitiesApplication> applicationProvider) {
    return new ApplicationBinder(module, applicationProvider);
  }

  public static HandshakeCertificates provideApplicationComponent(NetworkModule instance,
      CitiesApplication application) {
    // checkNotNullFromProvides throws a NullPointerException when readRawConfig returns null and
    // otherwise returns the value unchanged. Being static, this can be called without a factory
    // instance.
    return Preconditions.checkNotNullFromProvides(instance.readRawConfig(application));
  }
}
