/*
 * Produces an OkHttpClient by feeding a client from one Provider, plus three auth dependencies, to
 * NetworkModule.withAuthInterceptors. Control runs from create or the constructor, to get, to the
 * static provide, which null-checks the result. Whether the incoming client is changed or a new
 * one is returned is up to withAuthInterceptors. No result is kept between get calls.
 */
package di.factory;

import javax.inject.Provider;
import app.errorfilter.TokenAuthenticator;

import app.network.interceptors.ForceRefreshTokenInterceptor;
import app.network.interceptors.ForbiddenRetryInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.OkHttpClient;
/**
 * Takes an existing OkHttpClient and returns a OkHttpClient from withAuthInterceptors. The extra parts are the
 * refresh-token and forbidden-retry interceptors and the authenticator.
 */
public final class SearchServiceFactory implements Factory<OkHttpClient> {
  /**
   * Receiver for withAuthInterceptors, fixed at construction.
   */
  private final NetworkModule module;

  /**
   * The input and output share the type OkHttpClient, so which client this Provider supplies is settled where
   * the factory is wired, not here.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider;

  private final Provider<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider;

  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  /**
   * Stores the Providers only, so building the resulting client waits until get.
   */
  public SearchServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      Provider<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.forceRefreshTokenInterceptorProvider = forceRefreshTokenInterceptorProvider;
    this.forbiddenRetryInterceptorProvider = forbiddenRetryInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The base client is fetched before the three auth dependencies. If its Provider throws, the
    // others are never called.
    return provide(module, okHttpClientProvider.get(), forceRefreshTokenInterceptorProvider.get(), forbiddenRetryInterceptorProvider.get(), tokenAuthenticatorProvider.get());
  }

  /**
   * Same as the constructor with these five arguments.
   */
  public static SearchServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      Provider<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new SearchServiceFactory(module, okHttpClientProvider, forceRefreshTokenInterceptorProvider, forbiddenRetryInterceptorProvider, tokenAuthenticatorProvider);
  }

  /**
   * Static entry point for callers that already hold the objects. A null from withAuthInterceptors
   * makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static OkHttpClient provide(NetworkModule instance, OkHttpClient okHttpClient,
      ForceRefreshTokenInterceptor forceRefreshTokenInterceptor,
      ForbiddenRetryInterceptor forbiddenRetryInterceptor,
      TokenAuthenticator tokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.withAuthInterceptors(okHttpClient, forceRefreshTokenInterceptor, forbiddenRetryInterceptor, tokenAuthenticator));
  }
}
