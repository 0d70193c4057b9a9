/*
 * Stateless Dagger factory that makes a new UserAgentInterceptor on each get() or newInstance()
 * call; nothing is shared between calls or between factory instances.
 */
package interceptors;

import app.network3.UserAgentInterceptor;
import dagger.internal.Factory;

/**
 * Builds the UserAgentInterceptor that DaggerAppComponent binds under the name TimeoutInterceptor.
 */
public final class TimeoutInterceptor_Factory implements Factory<UserAgentInterceptor> {
    public TimeoutInterceptor_Factory() {
    }

    @Override
    public UserAgentInterceptor get() {
        return newInstance();
    }

    public static TimeoutInterceptor_Factory create() {
        return new TimeoutInterceptor_Factory();
    }

    public static UserAgentInterceptor newInstance() {
        return new UserAgentInterceptor();
    }
}
