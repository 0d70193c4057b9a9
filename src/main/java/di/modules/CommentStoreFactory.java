/*
 * Dagger factory for GarbageCalendarRemote: get() pulls a CitiesApiClient from its provider and
 * passes it with the RepositoryModule to the static provideCommentStore, which delegates to
 * RepositoryModule.provideCommentStore.
 */
package di.modules;

import app.api2.CitiesApiClient;
import garbage.calendar.remote.GarbageCalendarRemote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentStoreFactory implements Factory<GarbageCalendarRemote> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public CommentStoreFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new GarbageCalendarRemote is built on each call, using whatever CitiesApiClient the provider
   * returns at that moment.
   */
  @Override
  public GarbageCalendarRemote get() {
    return provideCommentStore(module, apiClientProvider.get());
  }

  public static CommentStoreFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new CommentStoreFactory(module, apiClientProvider);
  }

  public static GarbageCalendarRemote provideCommentStore(RepositoryModule module,
      CitiesApiClient apiClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches whatever asked for a GarbageCalendarRemote.
    return Preconditions.checkNotNullFromProvides(module.provideCommentStore(apiClient));
  }
}
