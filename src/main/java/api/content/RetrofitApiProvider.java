/*
 * Dagger factory that builds a LazyRelationsApi from a Retrofit obtained through an injected
 * provider.
 */
package api.content;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides LazyRelationsApi from Retrofit.
 */
public final class RetrofitApiProvider implements Factory<LazyRelationsApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitApiProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LazyRelationsApi get() {
        // Asks the provider for Retrofit and builds a new LazyRelationsApi on every call, with no
        // caching here.
        return provideApi(retrofitProvider.get());
    }

    public static LazyRelationsApi provideApi(Retrofit retrofit) {
        return new LazyRelationsApi(retrofit);
    }

    public static RetrofitApiProvider create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiProvider(retrofitProvider);
    }
}
