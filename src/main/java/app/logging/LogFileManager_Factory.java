/*
 * Builds LogFileManager instances for dependency injection from a Context provider. create wraps
 * the provider in a factory, get reads a context from it, and newInstance constructs the manager
 * directly from a given context.
 */
package app.logging;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the LogFileManager that DaggerAppComponent shares with the screens.
 */
public final class LogFileManager_Factory implements Factory<LogFileManager> {
    private final Provider<Context> contextProvider;

    public LogFileManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LogFileManager get() {
        // Each get constructs a separate manager, so any sharing between screens comes from how
        // this factory is scoped.
        return newInstance(contextProvider.get());
    }

    public static LogFileManager_Factory create(Provider<Context> contextProvider) {
        return new LogFileManager_Factory(contextProvider);
    }

    public static LogFileManager newInstance(Context context) {
        return new LogFileManager(context);
    }
}
