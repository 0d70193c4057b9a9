/*
 * Supplies a kotlinx Json instance from NetworkModule.createHttpClient. It calls that method again
 * on each get and throws a NullPointerException if it returns null.
 */
package di.factory;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import kotlinx.serialization.json.Json;
public final class StorageServiceFactory implements Factory<Json> {
  private final NetworkModule module;

  public StorageServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provide(module);
  }

  public static StorageServiceFactory create(NetworkModule module) {
    return new StorageServiceFactory(module);
  }

  /**
   * Static, so it can be used without a factory instance.
   */
  public static Json provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createHttpClient());
  }
}
