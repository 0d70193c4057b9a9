package di.factory;

import Eh.a_2;

import cj.J_2;

import app.network.interceptors.ErrorReportingInterceptor;

import app.retrofit.ErrorHandlingCallAdapterFactory;

import sh.c_2;

import ti.b_2;

import wi.z_2;

/**
 * Turns a z_2 client, a call adapter factory, a serializer and an error-reporting interceptor into
 * a J_2 through createSettingsRetrofit. It has the same shape as LocationServiceFactory and
 * ProfileServiceFactory, and only the NetworkModule method differs.
 */
public final class SettingsServiceFactory implements c_2<J_2> {
  private final NetworkModule module;

  private final a_2<z_2> okHttpClientProvider;

  private final a_2<ErrorHandlingCallAdapterFactory> errorHandlingCallAdapterFactoryProvider;

  private final a_2<b_2> serializerProvider;

  private final a_2<ErrorReportingInterceptor> errorReportingInterceptorProvider;

  public SettingsServiceFactory(NetworkModule module, a_2<z_2> okHttpClientProvider,
      a_2<ErrorHandlingCallAdapterFactory> errorHandlingCallAdapterFactoryProvider,
      a_2<b_2> serializerProvider,
      a_2<ErrorReportingInterceptor> errorReportingInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.errorHandlingCallAdapterFactoryProvider = errorHandlingCallAdapterFactoryProvider;
    this.serializerProvider = serializerProvider;
    this.errorReportingInterceptorProvider = errorReportingInterceptorProvider;
  }

  @Override
  public J_2 get() {
    // Every get fetches all four dependencies again and calls provide again. Nothing is kept
    // between calls.
    return provide(module, okHttpClientProvider.get(), errorHandlingCallAdapterFactoryProvider.get(), serializerProvider.get(), errorReportingInterceptorProvider.get());
  }

  public static SettingsServiceFactory create(NetworkModule module,
      a_2<z_2> okHttpClientProvider,
      a_2<ErrorHandlingCallAdapterFactory> errorHandlingCallAdapterFactoryProvider,
      a_2<b_2> serializerProvider,
      a_2<ErrorReportingInterceptor> errorReportingInterceptorProvider) {
    return new SettingsServiceFactory(module, okHttpClientProvider, errorHandlingCallAdapterFactoryProvider, serializerProvider, errorReportingInterceptorProvider);
  }

  public static J_2 provide(NetworkModule instance, z_2 okHttpClient,
      ErrorHandlingCallAdapterFactory errorHandlingCallAdapterFactory, b_2 serializer,
      ErrorReportingInterceptor errorReportingInterceptor) {
    // Any change to createSettingsRetrofit's parameters has to be made here and in the fields,
    // constructor and create.
    return sh.b_2.c(instance.createSettingsRetrofit(okHttpClient, errorHandlingCallAdapterFactory, serializer, errorReportingInterceptor));
  }
}
