/*
 * Dagger factory that makes one new interceptor per get() call, built from whatever application
 * its provider yields at that moment; it caches nothing, so sharing one instance is left to
 * whatever holds the factory.
 */
package interceptors;

import com.evtevan.cities.CitiesApplication;
import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the NetworkAvailableInterceptor that DaggerAppComponent binds under the name AppVersionInterceptor.
 */
public final class AppVersionInterceptor_Factory implements Factory<NetworkAvailableInterceptor> {
    private final Provider<CitiesApplication> applicationProvider;

    public AppVersionInterceptor_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NetworkAvailableInterceptor get() {
        return newInstance(applicationProvider.get());
    }

    public static AppVersionInterceptor_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new AppVersionInterceptor_Factory(applicationProvider);
    }

    /**
     * Lets the component build the interceptor straight from an application it already holds, with
     * no provider lookup.
     */
    public static NetworkAvailableInterceptor newInstance(CitiesApplication application) {
        return new NetworkAvailableInterceptor(application);
    }
}
