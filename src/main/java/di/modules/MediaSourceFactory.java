/*
 * Dagger factory for MediaSource: get() pulls a CitiesApiClient from its provider and passes it
 * with the RepositoryModule to the static provideMediaSource, which delegates to
 * RepositoryModule.provideMediaSource.
 */
package di.modules;

import app.api2.CitiesApiClient;
import cities.base.MediaSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaSourceFactory implements Factory<MediaSource> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  public MediaSourceFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * A new MediaSource is built on each call, using whatever CitiesApiClient the provider returns at that
   * moment.
   */
  @Override
  public MediaSource get() {
    return provideMediaSource(module, apiClientProvider.get());
  }

  public static MediaSourceFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider) {
    return new MediaSourceFactory(module, apiClientProvider);
  }

  public static MediaSource provideMediaSource(RepositoryModule module, CitiesApiClient apiClient) {
    // Throws NullPointerException if the module hands back null, so injection fails here rather
    // than where the MediaSource is later used.
    return Preconditions.checkNotNullFromProvides(module.provideMediaSource(apiClient));
  }
}
