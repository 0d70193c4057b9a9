/*
 * Creates ErrorReportingInterceptor instances for Dagger; the interceptor takes no dependencies,
 * so the factory holds no state.
 */
package requestinterceptors;

import app.network.interceptors.ErrorReportingInterceptor;
import dagger.internal.Factory;

/**
 * Builds the ErrorReportingInterceptor that DaggerAppComponent binds under the name EnvironmentInterceptor.
 */
public final class EnvironmentInterceptor_Factory implements Factory<ErrorReportingInterceptor> {
    public EnvironmentInterceptor_Factory() {
    }

    @Override
    public ErrorReportingInterceptor get() {
        // Each get() returns a fresh interceptor rather than a shared one.
        return newInstance();
    }

    public static EnvironmentInterceptor_Factory create() {
        return new EnvironmentInterceptor_Factory();
    }

    public static ErrorReportingInterceptor newInstance() {
        return new ErrorReportingInterceptor();
    }
}
