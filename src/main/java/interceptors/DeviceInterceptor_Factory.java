/*
 * Dagger factory whose get() hands the provider's current application to newInstance and returns a
 * new BaseUrlInterceptor per call, without caching.
 */
package interceptors;

import app.network3.BaseUrlInterceptor;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the BaseUrlInterceptor that DaggerAppComponent binds under the name DeviceInterceptor.
 */
public final class DeviceInterceptor_Factory implements Factory<BaseUrlInterceptor> {
    private final Provider<CitiesApplication> applicationProvider;

    public DeviceInterceptor_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BaseUrlInterceptor get() {
        // The provider is read here, on each call, not when the factory is built, so the factory
        // can exist before the application is available.
        return newInstance(applicationProvider.get());
    }

    public static DeviceInterceptor_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new DeviceInterceptor_Factory(applicationProvider);
    }

    public static BaseUrlInterceptor newInstance(CitiesApplication application) {
        return new BaseUrlInterceptor(application);
    }
}
