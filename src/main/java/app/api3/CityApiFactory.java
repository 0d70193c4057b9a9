package app.api3;

import app.relations4.Factory;

public final class CityApiFactory implements Factory<LazyApiDelegate> {

    private final Eh.a_2 _retrofit;

    public CityApiFactory(Eh.a_2 _retrofit) {
        this._retrofit = _retrofit;
    }

    public static CityApiFactory of(Eh.a_2 _retrofit) {
        return new CityApiFactory(_retrofit);
    }

    @Override
    public LazyApiDelegate get() {
        // The provider's value is cast to cj.J_2; any other type throws ClassCastException.
        return create((cj.J_2) _retrofit.get());
    }

    /**
     * A new LazyApiDelegate is created on every call.
     */
    public static LazyApiDelegate create(cj.J_2 _retrofit) {
        return new LazyApiDelegate(_retrofit);
    }
}
