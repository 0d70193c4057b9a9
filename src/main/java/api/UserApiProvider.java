/*
 * Dagger factory that builds a LazyRetrofitApi from a Retrofit obtained through an injected
 * provider.
 */
package api;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides LazyRetrofitApi from Retrofit.
 */
public final class UserApiProvider implements Factory<LazyRetrofitApi> {
    private final Provider<Retrofit> retrofitProvider;

    public UserApiProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public LazyRetrofitApi get() {
        // Asks the provider for Retrofit and builds a new LazyRetrofitApi on every call, with no
        // caching here.
        return provideApi(retrofitProvider.get());
    }

    public static LazyRetrofitApi provideApi(Retrofit retrofit) {
        return new LazyRetrofitApi(retrofit);
    }

    public static UserApiProvider create(Provider<Retrofit> retrofitProvider) {
        return new UserApiProvider(retrofitProvider);
    }
}
