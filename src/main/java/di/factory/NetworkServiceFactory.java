package di.factory;

import Eh.a_2;

import Ki.b_2;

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

import sh.c_2;

import wi.z_2;

/**
 * Builds the client through NetworkModule.createRetryClient from twelve dependencies. Each is held
 * behind its own a_2 and fetched only when get runs. No result is stored in a field, so every get
 * fetches again and calls provide again.
 */
public final class NetworkServiceFactory implements c_2<z_2> {
  /**
   * Held as is and used directly, unlike the other dependencies, which are fetched per call.
   */
  private final NetworkModule module;

  private final a_2<TokenAuthInterceptor> tokenAuthInterceptorProvider;

  private final a_2<ErrorResponseInterceptor> errorResponseInterceptorProvider;

  private final a_2<ForceLogoutInterceptor> forceLogoutInterceptorProvider;

  private final a_2<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider;

  private final a_2<b_2> appConfigProvider;

  private final a_2<NetworkAvailableInterceptor> networkAvailableInterceptorProvider;

  private final a_2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;

  private final a_2<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider;

  private final a_2<TokenAuthenticator> tokenAuthenticatorProvider;

  private final a_2<TosCheckInterceptor> tosCheckInterceptorProvider;

  private final a_2<BaseUrlInterceptor> baseUrlInterceptorProvider;

  private final a_2<UserAgentInterceptor> userAgentInterceptorProvider;

  /**
   * Stores the arguments without checks, so a null only fails once get or provide uses it.
   */
  public NetworkServiceFactory(NetworkModule module,
      a_2<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      a_2<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      a_2<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      a_2<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      a_2<b_2> appConfigProvider,
      a_2<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      a_2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      a_2<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      a_2<TokenAuthenticator> tokenAuthenticatorProvider,
      a_2<TosCheckInterceptor> tosCheckInterceptorProvider,
      a_2<BaseUrlInterceptor> baseUrlInterceptorProvider,
      a_2<UserAgentInterceptor> userAgentInterceptorProvider) {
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

  @Override
  public z_2 get() {
    // Java evaluates arguments left to right, so the a_2.get calls run in the order listed here.
    // The parameter types are all distinct, so a swapped argument fails to compile rather than
    // wiring the wrong interceptor.
    return provide(module, tokenAuthInterceptorProvider.get(), errorResponseInterceptorProvider.get(), forceLogoutInterceptorProvider.get(), forceRefreshTokenInterceptorProvider.get(), appConfigProvider.get(), networkAvailableInterceptorProvider.get(), tokenHeaderInterceptorProvider.get(), forbiddenRetryInterceptorProvider.get(), tokenAuthenticatorProvider.get(), tosCheckInterceptorProvider.get(), baseUrlInterceptorProvider.get(), userAgentInterceptorProvider.get());
  }

  /**
   * Same as calling the constructor. Keep both parameter lists in step when adding a dependency.
   */
  public static NetworkServiceFactory create(NetworkModule module,
      a_2<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      a_2<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      a_2<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      a_2<ForceRefreshTokenInterceptor> forceRefreshTokenInterceptorProvider,
      a_2<b_2> appConfigProvider,
      a_2<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      a_2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      a_2<ForbiddenRetryInterceptor> forbiddenRetryInterceptorProvider,
      a_2<TokenAuthenticator> tokenAuthenticatorProvider,
      a_2<TosCheckInterceptor> tosCheckInterceptorProvider,
      a_2<BaseUrlInterceptor> baseUrlInterceptorProvider,
      a_2<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new NetworkServiceFactory(module, tokenAuthInterceptorProvider, errorResponseInterceptorProvider, forceLogoutInterceptorProvider, forceRefreshTokenInterceptorProvider, appConfigProvider, networkAvailableInterceptorProvider, tokenHeaderInterceptorProvider, forbiddenRetryInterceptorProvider, tokenAuthenticatorProvider, tosCheckInterceptorProvider, baseUrlInterceptorProvider, userAgentInterceptorProvider);
  }

  /**
   * Usable without a factory instance. The argument order here must match createRetryClient,
   * because this method passes them straight through.
   */
  public static z_2 provide(NetworkModule instance, TokenAuthInterceptor tokenAuthInterceptor,
      ErrorResponseInterceptor errorResponseInterceptor,
      ForceLogoutInterceptor forceLogoutInterceptor,
      ForceRefreshTokenInterceptor forceRefreshTokenInterceptor, b_2 appConfig,
      NetworkAvailableInterceptor networkAvailableInterceptor,
      TokenHeaderInterceptor tokenHeaderInterceptor,
      ForbiddenRetryInterceptor forbiddenRetryInterceptor, TokenAuthenticator tokenAuthenticator,
      TosCheckInterceptor tosCheckInterceptor, BaseUrlInterceptor baseUrlInterceptor,
      UserAgentInterceptor userAgentInterceptor) {
    // The imported b_2 is Ki.b_2, so sh.b_2 is written out in full to avoid the name clash.
    return sh.b_2.c(instance.createRetryClient(tokenAuthInterceptor, errorResponseInterceptor, forceLogoutInterceptor, forceRefreshTokenInterceptor, appConfig, networkAvailableInterceptor, tokenHeaderInterceptor, forbiddenRetryInterceptor, tokenAuthenticator, tosCheckInterceptor, baseUrlInterceptor, userAgentInterceptor));
  }
}
