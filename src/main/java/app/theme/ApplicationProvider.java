package app.theme;

import com.evtevan.cities.CitiesApplication;

import Eh.a_2;

import sh.c_2;

/**
 * Builds a new ThemeColors on every get(); the cast fails if the wrapped provider returns anything
 * other than a CitiesApplication.
 */
public final class ApplicationProvider implements c_2 {
    private final a_2 provider;

    public ApplicationProvider(a_2 provider) {
        this.provider = provider;
    }

    public static ApplicationProvider of(a_2 provider) {
        return new ApplicationProvider(provider);
    }

    public static ThemeColors provideInstance(CitiesApplication citiesApplication) {
        return new ThemeColors(citiesApplication);
    }

    @Override
    public ThemeColors get() {
        return provideInstance((CitiesApplication) provider.get());
    }
}
