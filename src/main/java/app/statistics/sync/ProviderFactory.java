/*
 * Dagger factory that builds a new StatisticsReporter on each get(), asking the first provider for
 * a CoroutineDispatcher and the second for a Navigator.
 */
package app.statistics.sync;

import app.analytics2.Navigator;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public ProviderFactory(Provider provider, Provider provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static ProviderFactory create(Provider provider, Provider provider2) {
        return new ProviderFactory(provider, provider2);
    }

    public static StatisticsReporter newInstance(CoroutineDispatcher coroutineDispatcher, Navigator navigator) {
        return new StatisticsReporter(coroutineDispatcher, navigator);
    }

    @Override
    public StatisticsReporter get() {
        // The casts depend on the order passed to create: swapped providers fail here with
        // ClassCastException, not at construction.
        return newInstance((CoroutineDispatcher) this.firstProvider.get(), (Navigator) this.secondProvider.get());
    }
}
