/*
 * Supplies CitiesFileProvider objects to dagger as a Factory. Both get() and the static
 * createFileProvider() build a new provider on every call, so no provider is cached or shared
 * between callers.
 */
package cities.base;

import com.evtevan.cities.core.data.CitiesFileProvider;

public final class CitiesFileProviderFactory implements dagger.internal.Factory<CitiesFileProvider> {

    /**
     * INSTANCE sits in a nested class, so it is built only when getInstance() is first called.
     */
    private abstract static class InstanceHolder {
        private static final CitiesFileProviderFactory INSTANCE = new CitiesFileProviderFactory();

        static CitiesFileProviderFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public CitiesFileProvider get() {
        return createFileProvider();
    }

    /**
     * Creates a new CitiesFileProvider.
     */
    public static CitiesFileProvider createFileProvider() {
        return new CitiesFileProvider();
    }

    /**
     * Returns the shared factory instance.
     */
    public static CitiesFileProviderFactory getInstance() {
        return InstanceHolder.getInstance();
    }
}
