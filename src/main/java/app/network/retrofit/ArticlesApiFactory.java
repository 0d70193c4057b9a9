/*
 * Dagger factory that builds a new LazyEidApi from the Retrofit instance supplied by its provider
 * each time get is called.
 */
package app.network.retrofit;

import retrofit2.Retrofit;
public final class ArticlesApiFactory implements dagger.internal.Factory {
    private final javax.inject.Provider retrofitProvider;

    public ArticlesApiFactory(javax.inject.Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ArticlesApiFactory create(javax.inject.Provider retrofitProvider) {
        return new ArticlesApiFactory(retrofitProvider);
    }

    public static LazyEidApi provide(Retrofit retrofit) {
        return new LazyEidApi(retrofit);
    }

    /**
     * The provider's value is cast to Retrofit; any other type throws ClassCastException.
     */
    @Override public LazyEidApi get() {
        return provide((Retrofit) retrofitProvider.get());
    }
}
