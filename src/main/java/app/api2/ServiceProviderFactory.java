package app.api2;

import app.imaging.SessionStore;

import app.relations4.Factory;

public final class ServiceProviderFactory implements Factory<CitiesApiClient> {

    private final Eh.a_2 module;

    public ServiceProviderFactory(Eh.a_2 module) {
        this.module = module;
    }

    public static ServiceProviderFactory of(Eh.a_2 module) {
        return new ServiceProviderFactory(module);
    }

    @Override
    public CitiesApiClient get() {
        // The module's result is cast to SessionStore; any other type fails with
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
