package di.factory;

import Eh.a_2;

import app.errorfilter.TokenAuthenticator;

import app.network.interceptors.ForceRefreshTokenInterceptor;
import app.network.interceptors.ForbiddenRetryInterceptor;

import sh.b_2;
import sh.c_2;

import wi.z_2;

/**
 * Takes an existing z_2 and returns a z_2 from withAuthInterceptors. The extra parts are the
 * refresh-token and forbidden-retry interceptors and the authenticator.
 */
public final class SearchServiceFactory implements c_2<z_2> {
  private final NetworkModule module;

  /**
   * The input and output share the type z_2, so which client this a_2 supplies is settled where
   * the factory is wired, not here.
   */
  private final a_2<z_2> okHttpClientProvider;

  private final a_2<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider;

  private final a_2<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider;

  private final a_2<TokenAuthenticator> tokenAuthenticatorProvider;

  public SearchServiceFactory(NetworkModule module, a_2<z_2> okHttpClientProvider,
      a_2<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      a_2<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      a_2<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.forceRefreshTokenInterceptorProvider = forceRefreshTokenInterceptorProvider;
    this.forbiddenRetryInterceptorProvider = forbiddenRetryInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public z_2 get() {
    // Every get fetches all four dependencies again and calls withAuthInterceptors again. Nothing
    // is cached here.
    return provide(module, okHttpClientProvider.get(), forceRefreshTokenInterceptorProvider.get(), forbiddenRetryInterceptorProvider.get(), tokenAuthenticatorProvider.get());
  }

  public static SearchServiceFactory create(NetworkModule module,
      a_2<z_2> okHttpClientProvider,
      a_2<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      a_2<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      a_2<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new SearchServiceFactory(module, okHttpClientProvider, forceRefreshTokenInterceptorProvider, forbiddenRetryInterceptorProvider, tokenAuthenticatorProvider);
  }

  public static z_2 provide(NetworkModule instance, z_2 okHttpClient,
      ForceRefreshTokenInterceptor forceRefreshTokenInterceptor,
      ForbiddenRetryInterceptor forbiddenRetryInterceptor,
      TokenAuthenticator tokenAuthenticator) {
    // No Ki.b_2 is imported in this file, so the short name b_2 here means sh.b_2.
    return b_2.c(instance.withAuthInterceptors(okHttpClient, forceRefreshTokenInterceptor, forbiddenRetryInterceptor, tokenAuthenticator));
  }
}
