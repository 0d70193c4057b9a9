/*
 * Builds a ForceRefreshTokenInterceptor, which receives a TokenRefresher and a SessionStore, for
 * Dagger. get() resolves the two providers at call time and passes them to newInstance, so
 * constructing the factory does not yet touch the refresher or the session store.
 */
package requestinterceptors;

import app.imaging.SessionStore;
import app.network.interceptors.ForceRefreshTokenInterceptor;
import app.network2.TokenRefresher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ForceRefreshTokenInterceptor that DaggerAppComponent binds under the name TokenAuthenticator.
 */
public final class TokenAuthenticator_Factory implements Factory<ForceRefreshTokenInterceptor> {
    private final Provider<TokenRefresher> tokenRefresherProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    public TokenAuthenticator_Factory(Provider<TokenRefresher> tokenRefresherProvider, Provider<SessionStore> sessionStoreProvider) {
        this.tokenRefresherProvider = tokenRefresherProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public ForceRefreshTokenInterceptor get() {
        // The argument order must match the interceptor's constructor: refresher first, then
        // session store. Each call builds a new interceptor.
        return newInstance(tokenRefresherProvider.get(), sessionStoreProvider.get());
    }

    public static TokenAuthenticator_Factory create(Provider<TokenRefresher> tokenRefresherProvider, Provider<SessionStore> sessionStoreProvider) {
        return new TokenAuthenticator_Factory(tokenRefresherProvider, sessionStoreProvider);
    }

    public static ForceRefreshTokenInterceptor newInstance(TokenRefresher tokenRefresher, SessionStore sessionStore) {
        return new ForceRefreshTokenInterceptor(tokenRefresher, sessionStore);
    }
}
