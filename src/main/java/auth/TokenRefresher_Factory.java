/*
 * Builds TokenRefresher instances for Dagger. The two providers are kept at construction, and each
 * get() asks both for values and calls newInstance, so every call yields a new TokenRefresher.
 */
package auth;

import app.imaging.SessionStore;
import app.network2.TokenRefresher;
import dagger.internal.Factory;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Builds the TokenRefresher that DaggerAppComponent binds under the name TokenRefresher.
 */
public final class TokenRefresher_Factory implements Factory<TokenRefresher> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    public TokenRefresher_Factory(Provider<Retrofit> retrofitProvider, Provider<SessionStore> sessionStoreProvider) {
        this.retrofitProvider = retrofitProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public TokenRefresher get() {
        // The Retrofit provider is read before the SessionStore provider, in the order the
        // constructor takes them.
        return newInstance(retrofitProvider.get(), sessionStoreProvider.get());
    }

    public static TokenRefresher_Factory create(Provider<Retrofit> retrofitProvider, Provider<SessionStore> sessionStoreProvider) {
        return new TokenRefresher_Factory(retrofitProvider, sessionStoreProvider);
    }

    /**
     * Builds from values already in hand, without going through the providers.
     */
    public static TokenRefresher newInstance(Retrofit retrofit, SessionStore sessionStore) {
        return new TokenRefresher(retrofit, sessionStore);
    }
}
