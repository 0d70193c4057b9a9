/*
 * On each get call it pulls the application and the theme drawables from its two providers and
 * passes them to the ImageLoader constructor. create wraps two providers in a new factory, while
 * newInstance builds a loader directly from values already at hand.
 */
package app.image3;

import app.ui.theme.ThemeDrawables;
import com.evtevan.cities.CitiesApplication;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the ImageLoader that DaggerAppComponent shares with the screens.
 */
public final class ImageLoader_Factory implements Factory<ImageLoader> {
    private final Provider<CitiesApplication> contextProvider;
    private final Provider<ThemeDrawables> themesProvider;

    public ImageLoader_Factory(Provider<CitiesApplication> contextProvider, Provider<ThemeDrawables> themesProvider) {
        this.contextProvider = contextProvider;
        this.themesProvider = themesProvider;
    }

    @Override
    public ImageLoader get() {
        // Nothing is cached here, so every call yields a new ImageLoader.
        return newInstance(contextProvider.get(), themesProvider.get());
    }

    public static ImageLoader_Factory create(Provider<CitiesApplication> contextProvider, Provider<ThemeDrawables> themesProvider) {
        return new ImageLoader_Factory(contextProvider, themesProvider);
    }

    public static ImageLoader newInstance(CitiesApplication context, ThemeDrawables themes) {
        return new ImageLoader(context, themes);
    }
}
