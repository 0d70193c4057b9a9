/*
 * Supplies DateFormatter instances to the dependency graph: create wraps a Context provider and an
 * AppPreferences provider, and each get call asks both providers for a value and passes them to
 * newInstance, which calls the constructor.
 */
package formatting;

import android.content.Context;
import app.preferences.AppPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the DateFormatter that DaggerAppComponent binds under the name DateFormatter.
 */
public final class DateFormatter_Factory implements Factory<DateFormatter> {
    private final Provider<? extends Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;

    public DateFormatter_Factory(Provider<? extends Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public DateFormatter get() {
        // No instance is kept here, so every get call builds a new DateFormatter; any scoping
        // depends on how the component holds this factory.
        return newInstance(contextProvider.get(), preferencesProvider.get());
    }

    public static DateFormatter_Factory create(Provider<? extends Context> contextProvider, Provider<AppPreferences> preferencesProvider) {
        return new DateFormatter_Factory(contextProvider, preferencesProvider);
    }

    public static DateFormatter newInstance(Context context, AppPreferences preferences) {
        return new DateFormatter(context, preferences);
    }
}
