/*
 * Keeps the CitiesApplication given at construction and returns that same instance on every
 * getApplication call.
 */
package di.modules;

import com.evtevan.cities.CitiesApplication;

// Module that provides the application instance
public class ApplicationHolder {

    private final CitiesApplication application;

    public ApplicationHolder(CitiesApplication application) {
        this.application = application;
    }

    CitiesApplication getApplication() {
        return application;
    }
}
