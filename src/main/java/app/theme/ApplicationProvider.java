/*
 * Dagger factory for ThemeColors. get() takes the application from the wrapped provider and passes
 * it to provideInstance, which builds a new ThemeColors on every call.
 */
package app.theme;

import com.evtevan.cities.CitiesApplication;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplicationProvider implements Factory {
    private final Provider provider;

    public ApplicationProvider(Provider provider) {
        this.provider = provider;
    }

    public static ApplicationProvider of(Provider provider) {
        return new ApplicationProvider(provider);
    }

    public static ThemeColors provideInstance(CitiesApplication citiesApplication) {
        return new ThemeColors(citiesApplication);
    }

    @Override
    public ThemeColors get() {
        // The provider's value must be a CitiesApplication, or the cast throws ClassCastException.
        return provideInstance((CitiesApplication) provider.get());
    }
}
