/*
 * Dagger factory for PageRepository: get() pulls a CitiesApiClient from its provider and passes it
 * with the RepositoryModule to the static provideRemoteSource, which delegates to
 * RepositoryModule.provideRemoteSource.
 */
package di.modules;

import app.api2.CitiesApiClient;
import pages.PageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteSourceFactory implements Factory<PageRepository> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public RemoteSourceFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new PageRepository is built on each call, using whatever CitiesApiClient the provider returns at
   * that moment.
   */
  @Override
  public PageRepository get() {
    return provideRemoteSource(module, apiClientProvider.get());
  }

  public static RemoteSourceFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new RemoteSourceFactory(module, apiClientProvider);
  }

  public static PageRepository provideRemoteSource(RepositoryModule module, CitiesApiClient apiClient) {
    // A null from RepositoryModule.provideRemoteSource becomes a NullPointerException here;
    // otherwise the new PageRepository is returned as is.
    return Preconditions.checkNotNullFromProvides(module.provideRemoteSource(apiClient));
  }
}
