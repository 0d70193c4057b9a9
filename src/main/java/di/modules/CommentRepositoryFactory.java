/*
 * Dagger factory for ActionRequestHandler: get() takes a CitiesApiClient from its provider and
 * hands it, with the RepositoryModule, to the static provideCommentRepository, which calls
 * RepositoryModule.provideCommentRepository. The static method can also be used directly when a
 * client is already at hand.
 */
package di.modules;

import app.api2.CitiesApiClient;
import requests.ActionRequestHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<ActionRequestHandler> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public CommentRepositoryFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new ActionRequestHandler is built on each call, using whatever CitiesApiClient the provider
   * returns at that moment.
   */
  @Override
  public ActionRequestHandler get() {
    return provideCommentRepository(module, apiClientProvider.get());
  }

  public static CommentRepositoryFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new CommentRepositoryFactory(module, apiClientProvider);
  }

  public static ActionRequestHandler provideCommentRepository(RepositoryModule module,
      CitiesApiClient apiClient) {
    // The module result is null-checked before it is returned; the module builds it with new, so
    // the check does not fail on this path.
    return Preconditions.checkNotNullFromProvides(module.provideCommentRepository(apiClient));
  }
}
