/*
 * Dagger factory for CitiesApiClient. get() takes a SessionStore from the injected provider and
 * passes it to the static create(), which can also be called directly.
 */
package app.api2;

import app.imaging.SessionStore;

import dagger.internal.Factory;

public final class ServiceProviderFactory implements Factory<CitiesApiClient> {

    private final javax.inject.Provider module;

    public ServiceProviderFactory(javax.inject.Provider module) {
        this.module = module;
    }

    public static ServiceProviderFactory of(javax.inject.Provider module) {
        return new ServiceProviderFactory(module);
    }

    @Override
    public CitiesApiClient get() {
        // The raw provider's value is cast to SessionStore, so any other type throws
        // ClassCastException.
        return create((SessionStore) module.get());
    }

    /**
     * Each call builds a new CitiesApiClient, and nothing is cached.
     */
    public static CitiesApiClient create(SessionStore sessionStore) {
        return new CitiesApiClient(sessionStore);
    }
}
