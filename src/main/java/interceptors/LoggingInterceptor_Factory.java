/*
 * Dependency-free Dagger factory: every get() goes to newInstance, which constructs a new
 * TimeoutInterceptor; the factory holds no state, so any number of them behave alike.
 */
package interceptors;

import app.network3.TimeoutInterceptor;
import dagger.internal.Factory;

/**
 * Builds the TimeoutInterceptor that DaggerAppComponent binds under the name LoggingInterceptor.
 */
public final class LoggingInterceptor_Factory implements Factory<TimeoutInterceptor> {
    public LoggingInterceptor_Factory() {
    }

    @Override
    public TimeoutInterceptor get() {
        return newInstance();
    }

    public static LoggingInterceptor_Factory create() {
        return new LoggingInterceptor_Factory();
    }

    public static TimeoutInterceptor newInstance() {
        return new TimeoutInterceptor();
    }
}
