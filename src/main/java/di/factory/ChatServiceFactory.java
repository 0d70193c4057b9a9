package di.factory;

import Eh.a_2;

import Ki.b_2;

import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor;

import app.network.interceptors.ErrorResponseInterceptor;
import app.network.interceptors.ForceLogoutInterceptor;
import app.network.interceptors.TokenHeaderInterceptor;
import app.network.interceptors.TosCheckInterceptor;

import app.network3.CdnHostInterceptor;
import app.network3.HeadersInterceptor;
import app.network3.TimeoutInterceptor;
import app.network3.TokenAuthInterceptor;

import sh.c_2;

import wi.z_2;

/**
 * Builds a z_2 through createSentryClient from ten dependencies. It differs from
 * NetworkServiceFactory: it adds CdnHostInterceptor, TimeoutInterceptor and HeadersInterceptor,
 * and has no ForceRefreshTokenInterceptor, ForbiddenRetryInterceptor, BaseUrlInterceptor,
 * UserAgentInterceptor or TokenAuthenticator.
 */
public final class ChatServiceFactory implements c_2<z_2> {
  private final NetworkModule module;

  private final a_2<TokenAuthInterceptor> tokenAuthInterceptorProvider;

  /**
   * Comes before errorResponseInterceptor here, the reverse of NetworkServiceFactory. Check the
   * order when copying code between the two.
   */
  private final a_2<ForceLogoutInterceptor> forceLogoutInterceptorProvider;

  private final a_2<ErrorResponseInterceptor> errorResponseInterceptorProvider;

  private final a_2<b_2> appConfigProvider;

  private final a_2<CdnHostInterceptor> cdnHostInterceptorProvider;

  private final a_2<NetworkAvailableInterceptor> networkAvailableInterceptorProvider;

  private final a_2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;

  private final a_2<TimeoutInterceptor> timeoutInterceptorProvider;

  private final a_2<TosCheckInterceptor> tosCheckInterceptorProvider;

  private final a_2<HeadersInterceptor> headersInterceptorProvider;

  /**
   * Stores the arguments without checks, so a null only fails once get or provide uses it.
   */
  public ChatServiceFactory(NetworkModule module,
      a_2<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      a_2<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      a_2<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      a_2<b_2> appConfigProvider,
      a_2<CdnHostInterceptor> cdnHostInterceptorProvider,
      a_2<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      a_2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      a_2<TimeoutInterceptor> timeoutInterceptorProvider,
      a_2<TosCheckInterceptor> tosCheckInterceptorProvider,
      a_2<HeadersInterceptor> headersInterceptorProvider) {
    this.module = module;
    this.tokenAuthInterceptorProvider = tokenAuthInterceptorProvider;
    this.forceLogoutInterceptorProvider = forceLogoutInterceptorProvider;
    this.errorResponseInterceptorProvider = errorResponseInterceptorProvider;
    this.appConfigProvider = appConfigProvider;
    this.cdnHostInterceptorProvider = cdnHostInterceptorProvider;
    this.networkAvailableInterceptorProvider = networkAvailableInterceptorProvider;
    this.tokenHeaderInterceptorProvider = tokenHeaderInterceptorProvider;
    this.timeoutInterceptorProvider = timeoutInterceptorProvider;
    this.tosCheckInterceptorProvider = tosCheckInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
  }

  @Override
  public z_2 get() {
    // Arguments are evaluated left to right, so the a_2.get calls run in this order on every get.
    // The parameter types are distinct, so a swap fails to compile.
    return provide(module, tokenAuthInterceptorProvider.get(), forceLogoutInterceptorProvider.get(), errorResponseInterceptorProvider.get(), appConfigProvider.get(), cdnHostInterceptorProvider.get(), networkAvailableInterceptorProvider.get(), tokenHeaderInterceptorProvider.get(), timeoutInterceptorProvider.get(), tosCheckInterceptorProvider.get(), headersInterceptorProvider.get());
  }

  public static ChatServiceFactory create(NetworkModule module,
      a_2<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      a_2<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      a_2<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      a_2<b_2> appConfigProvider,
      a_2<CdnHostInterceptor> cdnHostInterceptorProvider,
      a_2<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      a_2<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      a_2<TimeoutInterceptor> timeoutInterceptorProvider,
      a_2<TosCheckInterceptor> tosCheckInterceptorProvider,
      a_2<HeadersInterceptor> headersInterceptorProvider) {
    return new ChatServiceFactory(module, tokenAuthInterceptorProvider, forceLogoutInterceptorProvider, errorResponseInterceptorProvider, appConfigProvider, cdnHostInterceptorProvider, networkAvailableInterceptorProvider, tokenHeaderInterceptorProvider, timeoutInterceptorProvider, tosCheckInterceptorProvider, headersInterceptorProvider);
  }

  /**
   * The argument order here must match createSentryClient, because each value is passed through
   * unchanged.
   */
  public static z_2 provide(NetworkModule instance,
      TokenAuthInterceptor tokenAuthInterceptor, ForceLogoutInterceptor forceLogoutInterceptor,
      ErrorResponseInterceptor errorResponseInterceptor, b_2 appConfig,
      CdnHostInterceptor cdnHostInterceptor,
      NetworkAvailableInterceptor networkAvailableInterceptor,
      TokenHeaderInterceptor tokenHeaderInterceptor, TimeoutInterceptor timeoutInterceptor,
      TosCheckInterceptor tosCheckInterceptor, HeadersInterceptor headersInterceptor) {
    // The imported b_2 is Ki.b_2, so sh.b_2 is written out in full to avoid the clash.
    return sh.b_2.c(instance.createSentryClient(tokenAuthInterceptor, forceLogoutInterceptor, errorResponseInterceptor, appConfig, cdnHostInterceptor, networkAvailableInterceptor, tokenHeaderInterceptor, timeoutInterceptor, tosCheckInterceptor, headersInterceptor));
  }
}
