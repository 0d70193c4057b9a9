/*
 * Dagger factory that obtains a Retrofit instance from the injected provider and wraps it in a new
 * LazyApiDelegate on every get().
 */
package app.api3;

import dagger.internal.Factory;

public final class CityApiFactory implements Factory<LazyApiDelegate> {

    private final javax.inject.Provider<?> _retrofit;

    public CityApiFactory(javax.inject.Provider<?> _retrofit) {
        this._retrofit = _retrofit;
    }

    public static CityApiFactory of(javax.inject.Provider<?> _retrofit) {
        return new CityApiFactory(_retrofit);
    }

    @Override
    public LazyApiDelegate get() {
        // The provider's value is cast to Retrofit; any other type throws ClassCastException.
        return create((retrofit2.Retrofit) _retrofit.get());
    }

    /**
     * Nothing is cached here. Each call, from get() or elsewhere, builds a separate delegate
     * around the given Retrofit.
     */
    public static LazyApiDelegate create(retrofit2.Retrofit _retrofit) {
        return new LazyApiDelegate(_retrofit);
    }
}
