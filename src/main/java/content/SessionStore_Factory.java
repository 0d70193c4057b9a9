/*
 * Dagger Factory for SessionStore that holds one provider for the application and one for the Json
 * instance. Each get asks both providers and builds a new SessionStore from their values. create
 * wraps two providers into a factory, and newInstance builds a store directly from ready values.
 */
package content;

import app.imaging.SessionStore;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.serialization.json.Json;

/**
 * Builds the SessionStore that DaggerAppComponent binds under the name SessionStore.
 */
public final class SessionStore_Factory implements Factory<SessionStore> {
    private final Provider<CitiesApplication> applicationProvider;
    private final Provider<Json> jsonProvider;

    public SessionStore_Factory(Provider<CitiesApplication> applicationProvider, Provider<Json> jsonProvider) {
        this.applicationProvider = applicationProvider;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public SessionStore get() {
        // Each call makes a fresh store; this factory keeps no instance between calls.
        return newInstance(applicationProvider.get(), jsonProvider.get());
    }

    public static SessionStore_Factory create(Provider<CitiesApplication> applicationProvider, Provider<Json> jsonProvider) {
        return new SessionStore_Factory(applicationProvider, jsonProvider);
    }

    public static SessionStore newInstance(CitiesApplication application, Json json) {
        return new SessionStore(application, json);
    }
}
