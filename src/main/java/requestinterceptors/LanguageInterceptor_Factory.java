/*
 * Builds a ForceLogoutInterceptor around the application for Dagger: get() resolves the
 * application from its provider and passes it to the static newInstance, which the component may
 * also call directly.
 */
package requestinterceptors;

import app.network.interceptors.ForceLogoutInterceptor;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ForceLogoutInterceptor that DaggerAppComponent binds under the name LanguageInterceptor.
 */
public final class LanguageInterceptor_Factory implements Factory<ForceLogoutInterceptor> {
    private final Provider<CitiesApplication> applicationProvider;

    public LanguageInterceptor_Factory(Provider<CitiesApplication> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ForceLogoutInterceptor get() {
        // Resolved per call, so each get() uses the provider's current application and yields a
        // new interceptor.
        return newInstance(applicationProvider.get());
    }

    public static LanguageInterceptor_Factory create(Provider<CitiesApplication> applicationProvider) {
        return new LanguageInterceptor_Factory(applicationProvider);
    }

    public static ForceLogoutInterceptor newInstance(CitiesApplication application) {
        return new ForceLogoutInterceptor(application);
    }
}
