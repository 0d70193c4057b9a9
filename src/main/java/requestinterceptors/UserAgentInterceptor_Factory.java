/*
 * Builds an ErrorResponseInterceptor around the application for Dagger; get() takes the
 * application from the provider given to create and hands it to newInstance.
 */
package requestinterceptors;

import app.network.interceptors.ErrorResponseInterceptor;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ErrorResponseInterceptor that DaggerAppComponent binds under the name UserAgentInterceptor.
 */
public final class UserAgentInterceptor_Factory implements Factory<ErrorResponseInterceptor> {
    private final Provider<CitiesApplication> applicationProvider;

    public UserAgentInterceptor_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ErrorResponseInterceptor get() {
        // Each call builds a new interceptor and looks the application up again, rather than once
        // at construction.
        return newInstance(applicationProvider.get());
    }

    public static UserAgentInterceptor_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new UserAgentInterceptor_Factory(applicationProvider);
    }

    public static ErrorResponseInterceptor newInstance(CitiesApplication application) {
        return new ErrorResponseInterceptor(application);
    }
}
