/*
 * Dagger factory for RequestHandler: get() pulls a CitiesApiClient from its provider and passes it
 * with the RepositoryModule to the static provideItemStore, which delegates to
 * RepositoryModule.provideItemStore.
 */
package di.modules;

import app.api2.CitiesApiClient;
import app.bonusworld.RequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemStoreFactory implements Factory<RequestHandler> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public ItemStoreFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new RequestHandler is built on each call, using whatever CitiesApiClient the provider returns at
   * that moment.
   */
  @Override
  public RequestHandler get() {
    return provideItemStore(module, apiClientProvider.get());
  }

  public static ItemStoreFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new ItemStoreFactory(module, apiClientProvider);
  }

  public static RequestHandler provideItemStore(RepositoryModule module, CitiesApiClient apiClient) {
    // A null from the module would surface here as a NullPointerException; with the module shown
    // it is a new RequestHandler built from apiClient.
    return Preconditions.checkNotNullFromProvides(module.provideItemStore(apiClient));
  }
}
