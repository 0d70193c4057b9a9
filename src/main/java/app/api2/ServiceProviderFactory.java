package app.api2;

import app.imaging.SessionStore;

import app.relations4.Factory;

public final class ServiceProviderFactory implements Factory<ApiClient> {

    private final Eh.a_2 module;

    public ServiceProviderFactory(Eh.a_2 module) {
        this.module = module;
    }

    public static ServiceProviderFactory of(Eh.a_2 module) {
        return new ServiceProviderFactory(module);
    }

    @Override
    public ApiClient get() {
        // The module's result is cast to SessionStore; any other type fails with
        // ClassCastException.
        return create((SessionStore) module.get());
    }

    /**
     * Each call builds a new ApiClient, and nothing is cached.
     */
    public static ApiClient create(SessionStore sessionStore) {
        return new ApiClient(sessionStore);
    }
}
