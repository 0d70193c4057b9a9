/*
 * A Dagger factory that builds a new TokenAuthenticator on every get(). At that moment it pulls a
 * TokenRefresher and a SessionStore from its two providers. create wraps the providers, while
 * newInstance builds from values the caller already has.
 */
package session;

import app.errorfilter.TokenAuthenticator;
import app.imaging.SessionStore;
import app.network2.TokenRefresher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TokenAuthenticator that DaggerAppComponent binds under the name SessionRefreshInterceptor.
 */
public final class SessionRefreshInterceptor_Factory implements Factory<TokenAuthenticator> {
    /**
     * Holding providers rather than values means each dependency is resolved on each get(), not
     * when the factory is built.
     */
    private final Provider<TokenRefresher> tokenRefresherProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    public SessionRefreshInterceptor_Factory(Provider<TokenRefresher> tokenRefresherProvider, Provider<SessionStore> sessionStoreProvider) {
        this.tokenRefresherProvider = tokenRefresherProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public TokenAuthenticator get() {
        return newInstance(tokenRefresherProvider.get(), sessionStoreProvider.get());
    }

    public static SessionRefreshInterceptor_Factory create(Provider<TokenRefresher> tokenRefresherProvider, Provider<SessionStore> sessionStoreProvider) {
        return new SessionRefreshInterceptor_Factory(tokenRefresherProvider, sessionStoreProvider);
    }

    /**
     * get() also uses this, so an authenticator built directly matches one built through the
     * factory.
     */
    public static TokenAuthenticator newInstance(TokenRefresher tokenRefresher, SessionStore sessionStore) {
        return new TokenAuthenticator(tokenRefresher, sessionStore);
    }
}
