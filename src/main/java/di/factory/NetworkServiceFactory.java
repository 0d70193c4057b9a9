/*
 * Supplies the OkHttpClient built by NetworkModule.createRetryClient. That client combines the
 * token, logout, error-response, terms and network-availability interceptors with the
 * certificates, the TokenAuthenticator and the base-URL and user-agent interceptors. Control runs
 * from create or the constructor, to get, to the static provide, which forwards everything in
 * parameter order and null-checks the result. Compared with ChatServiceFactory, it adds the
 * refresh-token, forbidden-retry, base-URL and user-agent interceptors and the authenticator, and
 * it lacks the CDN-host, timeout and headers interceptors.
 */
package di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.tls.HandshakeCertificates;
import app.errorfilter.TokenAuthenticator;

import app.network.interceptors.ErrorResponseInterceptor;
import app.network.interceptors.ForceLogoutInterceptor;
import app.network.interceptors.ForceRefreshTokenInterceptor;
import app.network.interceptors.ForbiddenRetryInterceptor;
import app.network.interceptors.TokenHeaderInterceptor;
import app.network.interceptors.TosCheckInterceptor;

import app.network3.BaseUrlInterceptor;
import app.network3.TokenAuthInterceptor;
import app.network3.UserAgentInterceptor;

import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
/**
 * Builds the client through NetworkModule.createRetryClient from twelve dependencies. Each is held
 * behind its own Provider and fetched only when get runs. No result is stored in a field, so every get
 * fetches again and calls provide again.
 */
public final class NetworkServiceFactory implements Factory<OkHttpClient> {
  /**
   * Receiver for createRetryClient; get hands it to provide as instance.
   */
  private final NetworkModule module;

  private final Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider;

  private final Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider;

  private final Provider<ForceLogoutInterceptor> forceLogoutInterceptorProvider;

  /**
   * Supplies the ForceRefreshTokenInterceptor. SearchServiceFactory also takes this type and
   * passes it to withAuthInterceptors.
   */
  private final Provider<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider;

  /**
   * Yields the HandshakeCertificates that reach createRetryClient in the appConfig position.
   */
  private final Provider<HandshakeCertificates> appConfigProvider;

  private final Provider<NetworkAvailableInterceptor> networkAvailableInterceptorProvider;

  private final Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;

  private final Provider<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider;

  /**
   * Supplies the TokenAuthenticator. Apart from the certificates, it is the only dependency here
   * that is not an interceptor type.
   */
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private final Provider<TosCheckInterceptor> tosCheckInterceptorProvider;

  /**
   * ChatServiceFactory passes neither BaseUrlInterceptor nor the UserAgentInterceptor from the
   * next Provider.
   */
  private final Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  /**
   * Stores the module and the twelve Providers and calls none of them. Parameters follow the same
   * order as in create and provide.
   */
  public NetworkServiceFactory(NetworkModule module,
      Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      Provider<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      Provider<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      Provider<HandshakeCertificates> appConfigProvider,
      Provider<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<TosCheckInterceptor> tosCheckInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.tokenAuthInterceptorProvider = tokenAuthInterceptorProvider;
    this.errorResponseInterceptorProvider = errorResponseInterceptorProvider;
    this.forceLogoutInterceptorProvider = forceLogoutInterceptorProvider;
    this.forceRefreshTokenInterceptorProvider = forceRefreshTokenInterceptorProvider;
    this.appConfigProvider = appConfigProvider;
    this.networkAvailableInterceptorProvider = networkAvailableInterceptorProvider;
    this.tokenHeaderInterceptorProvider = tokenHeaderInterceptorProvider;
    this.forbiddenRetryInterceptorProvider = forbiddenRetryInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.tosCheckInterceptorProvider = tosCheckInterceptorProvider;
    this.baseUrlInterceptorProvider = baseUrlInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  /**
   * With twelve Providers fetched per call, a Provider that throws stops the build, and the
   * Providers after it are never called.
   */
  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the Provider.get calls run in the order listed here.
    // The parameter types are all distinct, so a swapped argument fails to compile rather than
    // wiring the wrong interceptor.
    return provide(module, tokenAuthInterceptorProvider.get(), errorResponseInterceptorProvider.get(), forceLogoutInterceptorProvider.get(), forceRefreshTokenInterceptorProvider.get(), appConfigProvider.get(), networkAvailableInterceptorProvider.get(), tokenHeaderInterceptorProvider.get(), forbiddenRetryInterceptorProvider.get(), tokenAuthenticatorProvider.get(), tosCheckInterceptorProvider.get(), baseUrlInterceptorProvider.get(), userAgentInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same thirteen arguments; it only calls new.
   */
  public static NetworkServiceFactory create(NetworkModule module,
      Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      Provider<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      Provider<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      Provider<HandshakeCertificates> appConfigProvider,
      Provider<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      Provider<TokenAuthenticator> tokenAuthenticatorProvider,
      Provider<TosCheckInterceptor> tosCheckInterceptorProvider,
      Provider<BaseUrlInterceptor> baseUrlInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new NetworkServiceFactory(module, tokenAuthInterceptorProvider, errorResponseInterceptorProvider, forceLogoutInterceptorProvider, forceRefreshTokenInterceptorProvider, appConfigProvider, networkAvailableInterceptorProvider, tokenHeaderInterceptorProvider, forbiddenRetryInterceptorProvider, tokenAuthenticatorProvider, tosCheckInterceptorProvider, baseUrlInterceptorProvider, userAgentInterceptorProvider);
  }

  /**
   * Static, so it can be called with ready objects and no factory. The argument order matches
   * createRetryClient, with errorResponse before forceLogout, unlike ChatServiceFactory.
   */
  public static OkHttpClient provide(NetworkModule instance, TokenAuthInterceptor tokenAuthInterceptor,
      ErrorResponseInterceptor errorResponseInterceptor,
      ForceLogoutInterceptor forceLogoutInterceptor,
      ForceRefreshTokenInterceptor forceRefreshTokenInterceptor, HandshakeCertificates appConfig,
      NetworkAvailableInterceptor networkAvailableInterceptor,
      TokenHeaderInterceptor tokenHeaderInterceptor,
      ForbiddenRetryInterceptor forbiddenRetryInterceptor, TokenAuthenticator tokenAuthenticator,
      TosCheckInterceptor tosCheckInterceptor, BaseUrlInterceptor baseUrlInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if createRetryClient returns null and
    // otherwise returns the client as is.
    return Preconditions.checkNotNullFromProvides(instance.createRetryClient(tokenAuthInterceptor, errorResponseInterceptor, forceLogoutInterceptor, forceRefreshTokenInterceptor, appConfig, networkAvailableInterceptor, tokenHeaderInterceptor, forbiddenRetryInterceptor, tokenAuthenticator, tosCheckInterceptor, baseUrlInterceptor, userAgentInterceptor));
  }
}
