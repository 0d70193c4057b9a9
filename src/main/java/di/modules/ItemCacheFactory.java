/*
 * Dagger factory for ChatRequestHandler: get() asks its provider for a CitiesApiClient and hands
 * it, together with the RepositoryModule, to the static provideItemCache, which builds the handler
 * through RepositoryModule.provideItemCache and rejects a null result.
 */
package di.modules;

import app.api2.CitiesApiClient;
import requests.ChatRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemCacheFactory implements Factory<ChatRequestHandler> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public ItemCacheFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new ChatRequestHandler is built on each call, using whatever CitiesApiClient the provider returns
   * at that moment.
   */
  @Override
  public ChatRequestHandler get() {
    return provideItemCache(module, apiClientProvider.get());
  }

  public static ItemCacheFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new ItemCacheFactory(module, apiClientProvider);
  }

  public static ChatRequestHandler provideItemCache(RepositoryModule module, CitiesApiClient apiClient) {
    // Throws NullPointerException if the module method returns null; the module constructs a new
    // handler with new, so the result passes through unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideItemCache(apiClient));
  }
}
