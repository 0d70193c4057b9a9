/*
 * Dagger factory: each get() pulls the application from its provider and wraps it in a new
 * CdnHostInterceptor; nothing is cached, so two calls give two instances.
 */
package interceptors;

import app.network3.CdnHostInterceptor;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the CdnHostInterceptor that DaggerAppComponent binds under the name ConnectivityInterceptor.
 */
public final class ConnectivityInterceptor_Factory implements Factory<CdnHostInterceptor> {
    private final Provider<CitiesApplication> applicationProvider;

    public ConnectivityInterceptor_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public CdnHostInterceptor get() {
        return newInstance(applicationProvider.get());
    }

    /**
     * create only wraps the provider, which is not asked for the application until get() runs, so
     * building the factory does no work.
     */
    public static ConnectivityInterceptor_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new ConnectivityInterceptor_Factory(applicationProvider);
    }

    public static CdnHostInterceptor newInstance(CitiesApplication application) {
        return new CdnHostInterceptor(application);
    }
}
