/*
 * Dagger factory for an interceptor that needs no dependencies; get() and newInstance both
 * construct a new one on every call, and create() returns a fresh stateless factory each time.
 */
package interceptors;

import app.network3.HeadersInterceptor;
import dagger.internal.Factory;

/**
 * Builds the HeadersInterceptor that DaggerAppComponent binds under the name ErrorInterceptor.
 */
public final class ErrorInterceptor_Factory implements Factory<HeadersInterceptor> {
    public ErrorInterceptor_Factory() {
    }

    @Override
    public HeadersInterceptor get() {
        return newInstance();
    }

    public static ErrorInterceptor_Factory create() {
        return new ErrorInterceptor_Factory();
    }

    public static HeadersInterceptor newInstance() {
        return new HeadersInterceptor();
    }
}
