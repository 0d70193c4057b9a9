/*
 * Dagger factory for UserRepository, which needs two inputs: get() resolves the CitiesApiClient
 * and AppPreferences providers and passes both, with the RepositoryModule, to the static
 * provideFeedRepository. That method delegates to RepositoryModule.provideFeedRepository and
 * null-checks the result, so it also serves callers that already hold both values.
 */
package di.modules;

import app.api2.CitiesApiClient;
import app.preferences.AppPreferences;
import users.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  /**
   * Queried after the client provider on each get(); if either provider throws, no UserRepository
   * is built.
   */
  private final Provider<AppPreferences> preferencesProvider;

  public FeedRepositoryFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Both providers are queried on each call, CitiesApiClient first and then AppPreferences, and a new
   * UserRepository is built from the pair.
   */
  @Override
  public UserRepository get() {
    return provideFeedRepository(module, apiClientProvider.get(), preferencesProvider.get());
  }

  public static FeedRepositoryFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new FeedRepositoryFactory(module, apiClientProvider, preferencesProvider);
  }

  public static UserRepository provideFeedRepository(RepositoryModule module, CitiesApiClient apiClient,
      AppPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideFeedRepository(apiClient, preferences));
  }
}
