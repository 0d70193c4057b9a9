/*
 * Builds a ForbiddenRetryInterceptor from a TokenRefresher and a SessionStore for Dagger. The
 * providers passed to create are kept as fields and resolved only inside get(), which delegates to
 * the static newInstance; callers that already hold both objects can use newInstance directly.
 */
package requestinterceptors;

import app.imaging.SessionStore;
import app.network.interceptors.ForbiddenRetryInterceptor;
import app.network2.TokenRefresher;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ForbiddenRetryInterceptor that DaggerAppComponent binds under the name TokenInterceptor.
 */
public final class TokenInterceptor_Factory implements Factory<ForbiddenRetryInterceptor> {
    private final Provider<TokenRefresher> tokenRefresherProvider;
    private final Provider<SessionStore> sessionStoreProvider;

    public TokenInterceptor_Factory(Provider<TokenRefresher> tokenRefresherProvider, Provider<SessionStore> sessionStoreProvider) {
        this.tokenRefresherProvider = tokenRefresherProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public ForbiddenRetryInterceptor get() {
        // No instance is kept between calls: every get() fetches both dependencies anew and builds
        // a fresh interceptor.
        return newInstance(tokenRefresherProvider.get(), sessionStoreProvider.get());
    }

    public static TokenInterceptor_Factory create(Provider<TokenRefresher> tokenRefresherProvider, Provider<SessionStore> sessionStoreProvider) {
        return new TokenInterceptor_Factory(tokenRefresherProvider, sessionStoreProvider);
    }

    public static ForbiddenRetryInterceptor newInstance(TokenRefresher tokenRefresher, SessionStore sessionStore) {
        return new ForbiddenRetryInterceptor(tokenRefresher, sessionStore);
    }
}
