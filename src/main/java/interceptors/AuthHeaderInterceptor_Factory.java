/*
 * Dagger factory that builds a fresh token interceptor on every get(), asking the session-store
 * provider anew each time, so each instance gets the store that provider returns at that call.
 */
package interceptors;

import app.imaging.SessionStore;
import app.network3.TokenAuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TokenAuthInterceptor that DaggerAppComponent binds under the name AuthHeaderInterceptor.
 */
public final class AuthHeaderInterceptor_Factory implements Factory<TokenAuthInterceptor> {
    private final Provider<SessionStore> sessionStoreProvider;

    public AuthHeaderInterceptor_Factory(Provider<SessionStore> sessionStoreProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public TokenAuthInterceptor get() {
        return newInstance(sessionStoreProvider.get());
    }

    public static AuthHeaderInterceptor_Factory create(Provider<SessionStore> sessionStoreProvider) {
        return new AuthHeaderInterceptor_Factory(sessionStoreProvider);
    }

    /**
     * Used when the caller already holds the store: no provider lookup and no caching.
     */
    public static TokenAuthInterceptor newInstance(SessionStore sessionStore) {
        return new TokenAuthInterceptor(sessionStore);
    }
}
