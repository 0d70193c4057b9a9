package app.network.retrofit;

import cj.J_2;

/**
 * Builds a LazyEidApi from the value that retrofitProvider supplies.
 */
public final class ArticlesApiFactory implements sh.c_2 {
    private final Eh.a_2 retrofitProvider;

    public ArticlesApiFactory(Eh.a_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ArticlesApiFactory create(Eh.a_2 retrofitProvider) {
        return new ArticlesApiFactory(retrofitProvider);
    }

    public static LazyEidApi provide(J_2 retrofit) {
        return new LazyEidApi(retrofit);
    }

    /**
     * Each call reads the provider and builds a new instance.
     */
    @Override public LazyEidApi get() {
        return provide((J_2) retrofitProvider.get());
    }
}
