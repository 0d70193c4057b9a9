/*
 * Supplies a Retrofit by fetching an OkHttpClient, an ErrorHandlingCallAdapterFactory, a Json
 * serializer and an ErrorReportingInterceptor from Providers and passing them, with the
 * NetworkModule, to the static provide. get fetches them left to right. provide calls the module
 * and null-checks the Retrofit. Nothing is cached, so each get repeats the call.
 */
package di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import retrofit2.Retrofit;
import app.network.interceptors.ErrorReportingInterceptor;

import app.retrofit.ErrorHandlingCallAdapterFactory;

import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
/**
 * Turns a OkHttpClient client, a call adapter factory, a serializer and an error-reporting interceptor into
 * a Retrofit through createCitiesRetrofit. It has the same shape as LocationServiceFactory and
 * SettingsServiceFactory, and only the NetworkModule method differs.
 */
public final class ProfileServiceFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Which OkHttpClient this yields is fixed where the factory is built; this class only forwards
   * it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ErrorHandlingCallAdapterFactory> errorHandlingCallAdapterFactoryProvider;

  private final Provider<Json> serializerProvider;

  private final Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider;

  /**
   * Only stores the module and the Providers; none of them is called until get.
   */
  public ProfileServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorHandlingCallAdapterFactory> errorHandlingCallAdapterFactoryProvider,
      Provider<Json> serializerProvider,
      Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.errorHandlingCallAdapterFactoryProvider = errorHandlingCallAdapterFactoryProvider;
    this.serializerProvider = serializerProvider;
    this.errorReportingInterceptorProvider = errorReportingInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the client Provider is called first and the
    // error-reporting one last.
    return provide(module, okHttpClientProvider.get(), errorHandlingCallAdapterFactoryProvider.get(), serializerProvider.get(), errorReportingInterceptorProvider.get());
  }

  /**
   * Equivalent to the constructor with the same five arguments in the same order.
   */
  public static ProfileServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ErrorHandlingCallAdapterFactory> errorHandlingCallAdapterFactoryProvider,
      Provider<Json> serializerProvider,
      Provider<ErrorReportingInterceptor> errorReportingInterceptorProvider) {
    return new ProfileServiceFactory(module, okHttpClientProvider, errorHandlingCallAdapterFactoryProvider, serializerProvider, errorReportingInterceptorProvider);
  }

  /**
   * Static, so it works without a factory. A null from the module makes checkNotNullFromProvides
   * throw a NullPointerException.
   */
  public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpClient,
      ErrorHandlingCallAdapterFactory errorHandlingCallAdapterFactory, Json serializer,
      ErrorReportingInterceptor errorReportingInterceptor) {
    // Any change to createCitiesRetrofit's parameters has to be made here and in the fields,
    // constructor and create.
    return Preconditions.checkNotNullFromProvides(instance.createCitiesRetrofit(okHttpClient, errorHandlingCallAdapterFactory, serializer, errorReportingInterceptor));
  }
}
