/*
 * Dagger factory for BonusWorldInteractor, built from a CitiesApiClient and an ItemActionQueue:
 * get() resolves both providers and passes them, with the RepositoryModule, to the static
 * provideItemRepository, which delegates to RepositoryModule.provideItemRepository and null-checks
 * what it returns. The static method keeps the module method's argument order, client first.
 */
package di.modules;

import app.api2.CitiesApiClient;
import app.bonusworld.BonusWorldInteractor;
import app.digest.ItemActionQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ItemRepositoryFactory implements Factory<BonusWorldInteractor> {
  private final RepositoryModule module;

  private final Provider<CitiesApiClient> apiClientProvider;

  /**
   * A value is requested from this provider on every get(); whether that is a new queue or a
   * shared one depends on the provider passed to create.
   */
  private final Provider<ItemActionQueue> itemActionQueueProvider;

  public ItemRepositoryFactory(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider,
      Provider<ItemActionQueue> itemActionQueueProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.itemActionQueueProvider = itemActionQueueProvider;
  }

  /**
   * Both providers are queried on each call, CitiesApiClient first and then ItemActionQueue, and a new
   * BonusWorldInteractor is built from the pair.
   */
  @Override
  public BonusWorldInteractor get() {
    return provideItemRepository(module, apiClientProvider.get(), itemActionQueueProvider.get());
  }

  public static ItemRepositoryFactory create(RepositoryModule module,
      Provider<CitiesApiClient> apiClientProvider,
      Provider<ItemActionQueue> itemActionQueueProvider) {
    return new ItemRepositoryFactory(module, apiClientProvider, itemActionQueueProvider);
  }

  public static BonusWorldInteractor provideItemRepository(RepositoryModule module,
      CitiesApiClient apiClient, ItemActionQueue itemActionQueue) {
    return Preconditions.checkNotNullFromProvides(module.provideItemRepository(apiClient, itemActionQueue));
  }
}
