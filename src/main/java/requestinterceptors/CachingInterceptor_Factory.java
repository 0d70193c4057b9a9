/*
 * Builds a TosCheckInterceptor from the application, either through the Factory whose get() Dagger
 * calls or directly through the static newInstance.
 */
package requestinterceptors;

import app.network.interceptors.TosCheckInterceptor;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the TosCheckInterceptor that DaggerAppComponent binds under the name CachingInterceptor.
 */
public final class CachingInterceptor_Factory implements Factory<TosCheckInterceptor> {
    private final Provider<CitiesApplication> applicationProvider;

    public CachingInterceptor_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public TosCheckInterceptor get() {
        // The application is fetched from the provider on each call, and newInstance makes a new
        // interceptor every time, so nothing is cached here.
        return newInstance(applicationProvider.get());
    }

    /**
     * The component uses this static entry point in place of the constructor.
     */
    public static CachingInterceptor_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new CachingInterceptor_Factory(applicationProvider);
    }

    public static TosCheckInterceptor newInstance(CitiesApplication application) {
        return new TosCheckInterceptor(application);
    }
}
