/*
 * Builds a TokenHeaderInterceptor from a SessionStore and a CitiesApiClient for Dagger. The two
 * providers are held until get(), which resolves both and hands them to newInstance in that order;
 * newInstance can also be called directly when both objects are already at hand.
 */
package requestinterceptors;

import app.api2.CitiesApiClient;
import app.imaging.SessionStore;
import app.network.interceptors.TokenHeaderInterceptor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TokenHeaderInterceptor that DaggerAppComponent binds under the name SessionInterceptor.
 */
public final class SessionInterceptor_Factory implements Factory<TokenHeaderInterceptor> {
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<CitiesApiClient> apiClientProvider;

    public SessionInterceptor_Factory(Provider<SessionStore> sessionStoreProvider, Provider<CitiesApiClient> apiClientProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public TokenHeaderInterceptor get() {
        // Both providers are queried on every call, and each call yields a new interceptor.
        return newInstance(sessionStoreProvider.get(), apiClientProvider.get());
    }

    public static SessionInterceptor_Factory create(Provider<SessionStore> sessionStoreProvider, Provider<CitiesApiClient> apiClientProvider) {
        return new SessionInterceptor_Factory(sessionStoreProvider, apiClientProvider);
    }

    public static TokenHeaderInterceptor newInstance(SessionStore sessionStore, CitiesApiClient apiClient) {
        return new TokenHeaderInterceptor(sessionStore, apiClient);
    }
}
