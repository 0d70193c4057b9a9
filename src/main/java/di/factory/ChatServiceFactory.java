/*
 * Supplies an OkHttpClient by fetching interceptors and certificates from their Providers and
 * passing them to a NetworkModule method. Control runs from create or the constructor, to get, to
 * the static provide, which forwards every argument in parameter order and null-checks the result.
 * Callers that already hold the objects can call provide directly. No field keeps the client, so
 * each get repeats the whole fetch and build.
 */
package di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.tls.HandshakeCertificates;
import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor;

import app.network.interceptors.ErrorResponseInterceptor;
import app.network.interceptors.ForceLogoutInterceptor;
import app.network.interceptors.TokenHeaderInterceptor;
import app.network.interceptors.TosCheckInterceptor;

import app.network3.CdnHostInterceptor;
import app.network3.HeadersInterceptor;
import app.network3.TimeoutInterceptor;
import app.network3.TokenAuthInterceptor;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
/**
 * Builds a OkHttpClient through createSentryClient from ten dependencies. It differs from
 * NetworkServiceFactory: it adds CdnHostInterceptor, TimeoutInterceptor and HeadersInterceptor,
 * and has no ForceRefreshTokenInterceptor, ForbiddenRetryInterceptor, BaseUrlInterceptor,
 * UserAgentInterceptor or TokenAuthenticator.
 */
public final class ChatServiceFactory implements Factory<OkHttpClient> {
  /**
   * Receiver for the building method; get passes it to provide as instance.
   */
  private final NetworkModule module;

  private final Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider;

  private final Provider<ForceLogoutInterceptor> forceLogoutInterceptorProvider;

  private final Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider;

  /**
   * Yields the HandshakeCertificates that reach the module method in the appConfig position.
   */
  private final Provider<HandshakeCertificates> appConfigProvider;

  private final Provider<CdnHostInterceptor> cdnHostInterceptorProvider;

  private final Provider<NetworkAvailableInterceptor> networkAvailableInterceptorProvider;

  private final Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider;

  private final Provider<TimeoutInterceptor> timeoutInterceptorProvider;

  private final Provider<TosCheckInterceptor> tosCheckInterceptorProvider;

  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  /**
   * Only stores the Providers and calls none of them, so nothing is built until get runs.
   */
  public ChatServiceFactory(NetworkModule module,
      Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      Provider<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      Provider<HandshakeCertificates> appConfigProvider,
      Provider<CdnHostInterceptor> cdnHostInterceptorProvider,
      Provider<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider,
      Provider<TosCheckInterceptor> tosCheckInterceptorProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider) {
    // The fields are final and set once here, so a factory always builds from the Providers it was
    // created with.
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

  /**
   * Each call runs all ten Provider.get calls, so any scoping or reuse of those objects comes from
   * the Providers and not from this class. If one Provider throws, the Providers after it in the
   * argument list are never called.
   */
  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the Provider.get calls run in this order on every get.
    // The parameter types are distinct, so a swap fails to compile.
    return provide(module, tokenAuthInterceptorProvider.get(), forceLogoutInterceptorProvider.get(), errorResponseInterceptorProvider.get(), appConfigProvider.get(), cdnHostInterceptorProvider.get(), networkAvailableInterceptorProvider.get(), tokenHeaderInterceptorProvider.get(), timeoutInterceptorProvider.get(), tosCheckInterceptorProvider.get(), headersInterceptorProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same eleven arguments in the same order
   * and only calls new.
   */
  public static ChatServiceFactory create(NetworkModule module,
      Provider<TokenAuthInterceptor> tokenAuthInterceptorProvider,
      Provider<ForceLogoutInterceptor> forceLogoutInterceptorProvider,
      Provider<ErrorResponseInterceptor> errorResponseInterceptorProvider,
      Provider<HandshakeCertificates> appConfigProvider,
      Provider<CdnHostInterceptor> cdnHostInterceptorProvider,
      Provider<NetworkAvailableInterceptor> networkAvailableInterceptorProvider,
      Provider<TokenHeaderInterceptor> tokenHeaderInterceptorProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider,
      Provider<TosCheckInterceptor> tosCheckInterceptorProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider) {
    return new ChatServiceFactory(module, tokenAuthInterceptorProvider, forceLogoutInterceptorProvider, errorResponseInterceptorProvider, appConfigProvider, cdnHostInterceptorProvider, networkAvailableInterceptorProvider, tokenHeaderInterceptorProvider, timeoutInterceptorProvider, tosCheckInterceptorProvider, headersInterceptorProvider);
  }

  /**
   * Forwards its ten dependencies to the module method in parameter order.
   * checkNotNullFromProvides then throws a NullPointerException if that method returns null.
   */
  public static OkHttpClient provide(NetworkModule instance,
      TokenAuthInterceptor tokenAuthInterceptor, ForceLogoutInterceptor forceLogoutInterceptor,
      ErrorResponseInterceptor errorResponseInterceptor, HandshakeCertificates appConfig,
      CdnHostInterceptor cdnHostInterceptor,
      NetworkAvailableInterceptor networkAvailableInterceptor,
      TokenHeaderInterceptor tokenHeaderInterceptor, TimeoutInterceptor timeoutInterceptor,
      TosCheckInterceptor tosCheckInterceptor, HeadersInterceptor headersInterceptor) {
    // The order here is tokenAuth, forceLogout, errorResponse, while NetworkServiceFactory puts
    // errorResponse before forceLogout. Each order matches its own NetworkModule method.
    return Preconditions.checkNotNullFromProvides(instance.createSentryClient(tokenAuthInterceptor, forceLogoutInterceptor, errorResponseInterceptor, appConfig, cdnHostInterceptor, networkAvailableInterceptor, tokenHeaderInterceptor, timeoutInterceptor, tosCheckInterceptor, headersInterceptor));
  }
}
