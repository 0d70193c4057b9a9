/*
 * Dagger factory for ListPresenter: get() pulls a CitiesApiClient from its provider and passes it
 * with the RepositoryModule to the static provideMediaStore, which delegates to
 * RepositoryModule.provideMediaStore.
 */
package di.modules;

import app.api2.CitiesApiClient;
import cities.base.ListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaStoreFactory implements Factory<ListPresenter> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public MediaStoreFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new ListPresenter is built on each call, using whatever CitiesApiClient the provider returns at
   * that moment.
   */
  @Override
  public ListPresenter get() {
    return provideMediaStore(module, apiClientProvider.get());
  }

  public static MediaStoreFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new MediaStoreFactory(module, apiClientProvider);
  }

  public static ListPresenter provideMediaStore(RepositoryModule module, CitiesApiClient apiClient) {
    // The result is null-checked before it is returned; RepositoryModule.provideMediaStore
    // constructs a new ListPresenter from apiClient, so each call yields a separate one.
    return Preconditions.checkNotNullFromProvides(module.provideMediaStore(apiClient));
  }
}
